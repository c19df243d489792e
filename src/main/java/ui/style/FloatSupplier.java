/*
 * A Function0 whose invoke returns the float given at construction, boxed as a Float on each call.
 */
package ui.style;

import x8.Function0;

public final class FloatSupplier implements Function0 {
   public final float value;

   public FloatSupplier(float value) {
      this.value = value;
   }

   @Override
   public final Object invoke() {
      return this.value;
   }
}
