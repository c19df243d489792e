/*
 * Exposes one float constant, a, copied from d1.l_2.b when the class initializes.
 */
package a1;

public abstract class c5_2 {
    public static final float a = d1.l_2.b;
}
