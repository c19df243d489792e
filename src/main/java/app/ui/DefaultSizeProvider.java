/*
 * Exposes defaultSize, which is set once at class load to zero whatever the feature flag reads.
 */
package app.ui;

public abstract class DefaultSizeProvider {
   public static final float defaultSize;

   static {
      if(!((Boolean)FeatureFlags.flag.getValue()).booleanValue()) {
         tokens.Token token = tokens.Tokens.defaultToken;
      }

      defaultSize = (float)0;
   }
}
