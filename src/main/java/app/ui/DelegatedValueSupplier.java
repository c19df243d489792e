/*
 * Supplies a value from an AnimatedValue on demand, choosing between its target state and its
 * current value by a mode fixed at construction. Each invoke reads afresh, so results follow the
 * source as it changes.
 */
package app.ui;

import animation.AnimatedValue;
import functions.NoArgAction;

public final class DelegatedValueSupplier implements NoArgAction {
   public final AnimatedValue source;
   /**
    * Only 0 through 20 have their own cases. Any other mode, including 22 or a negative even
    * number such as -2, takes the default branch and reads currentValue.
    */
   public final int mode;

   /**
    * Stores source and mode without checks; a null source fails only once invoke is called.
    */
   public DelegatedValueSupplier(AnimatedValue source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   // even modes read the target state, all others the current value
   public final Object invoke() {
      // For example, mode 4 returns targetState.getValue() and mode 21 returns currentValue().
      switch(this.mode) {
      case 0:
         return this.source.targetState.getValue();
      case 1:
         return this.source.currentValue();
      case 2:
         return this.source.targetState.getValue();
      case 3:
         return this.source.currentValue();
      case 4:
         return this.source.targetState.getValue();
      case 5:
         return this.source.currentValue();
      case 6:
         return this.source.targetState.getValue();
      case 7:
         return this.source.currentValue();
      case 8:
         return this.source.targetState.getValue();
      case 9:
         return this.source.currentValue();
      case 10:
         return this.source.targetState.getValue();
      case 11:
         return this.source.currentValue();
      case 12:
         return this.source.targetState.getValue();
      case 13:
         return this.source.currentValue();
      case 14:
         return this.source.targetState.getValue();
      case 15:
         return this.source.currentValue();
      case 16:
         return this.source.targetState.getValue();
      case 17:
         return this.source.currentValue();
      case 18:
         return this.source.targetState.getValue();
      case 19:
         return this.source.currentValue();
      case 20:
         return this.source.targetState.getValue();
      default:
         return this.source.currentValue();
      }
   }
}
