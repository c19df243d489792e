/*
 * Adapts one of six static SharedPreferencesSettings operations to the no-argument NoArgAction
 * interface. The block, settings object and key are captured at construction and all three are
 * forwarded on every invoke.
 */
package com.russhwolf.settings;

import functions.ConditionalAction;
import functions.NoArgAction;

public final class c_2 implements NoArgAction {
   public final ConditionalAction block;
   public final SharedPreferencesSettings settings;
   public final String key;
   public final int kind;

   public c_2(final ConditionalAction block, final SharedPreferencesSettings settings, final String key, final int kind) {
      this.kind = kind;
      this.block = block;
      this.settings = settings;
      this.key = key;
   }

   @Override
   public final Object invoke() {
      // kind 0 to 4 select a, c, h, l and b in that order. 5 and any other value, including
      // negatives, fall through to e.
      switch (this.kind) {
         case 0:
            return SharedPreferencesSettings.a(this.block, this.settings, this.key);
         case 1:
            return SharedPreferencesSettings.c(this.block, this.settings, this.key);
         case 2:
            return SharedPreferencesSettings.h(this.block, this.settings, this.key);
         case 3:
            return SharedPreferencesSettings.l(this.block, this.settings, this.key);
         case 4:
            return SharedPreferencesSettings.b(this.block, this.settings, this.key);
         default:
            return SharedPreferencesSettings.e(this.block, this.settings, this.key);
      }
   }
}
