/*
 * Contract for two float operations: merging two values into one, and transforming a single value.
 */
package app.compat.content;

public interface FloatOperations {
   float combine(float first, float second);

   float scale(float value);
}
