/*
 * Shifts a TimeState's hour by 12 between morning and afternoon, in a direction chosen by a mode
 * fixed at construction.
 */
package app.ui;

import core.Unit;
import functions.NoArgAction;

public final class HourToggleAction implements NoArgAction {
   public final int mode;
   public final TimeState clock;

   public HourToggleAction(TimeState clock, int mode) {
      this.mode = mode;
      this.clock = clock;
   }

   // mode 0 shifts the hour back by 12, any other mode forward by 12
   public final Object invoke() {
      TimeState state;
      switch(this.mode) {
      case 0:
         state = this.clock;
         if(TimeFormatUtils.isAfternoon(state)) {
            int current = state.getMode();
            // The shift happens only when getMode returns 0 to 23. For example, mode 0 in the
            // afternoon with getMode 15 and getHour 15 sets the hour to 3.
            if(current >= 0 && current < 24) {
               state.setHour(state.getHour() - 12);
            }
         }
         break;
      default:
         state = this.clock;
         if(!TimeFormatUtils.isAfternoon(state)) {
            int current = state.getMode();
            if(current >= 0 && current < 24) {
               state.setHour(state.getHour() + 12);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
