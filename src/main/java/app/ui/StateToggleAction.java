/*
 * Acts on a StateProvider in one of many ways, picked by a mode fixed at construction. Some modes
 * write true, false or null, and one flips a boolean. Others read the value and return it, either
 * cast or wrapped in a handler or listener. Write modes return Unit.INSTANCE.
 */
package app.ui;

import app.ui.action.StateProvider;
import core.Unit;
import errors.ErrorLogger;
import functions.ConditionalAction;
import functions.NoArgAction;
import handlers.CallbackHandler;
import items.ItemProvider;
import listeners.CallbackListener;
import placement.Coordinates;

public final class StateToggleAction implements NoArgAction {
   /**
    * Modes 0 through 27 are matched; every other value takes the default branch, which reads
    * Coordinates.
    */
   public final int mode;
   public final StateProvider state;

   public StateToggleAction(StateProvider state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   public final Object invoke() {
      switch(this.mode) {
      case 0:
         StateProvider provider = this.state;
         // Reads then writes, so the stored value must be a non-null Boolean; true becomes false,
         // for example.
         provider.setValue(((Boolean)provider.getValue()).booleanValue() ^ true);
         return Unit.INSTANCE;
      case 1:
         return (Coordinates)this.state.getValue();
      case 2:
         // Modes 2 and 3 wrap the stored ConditionalAction in a new CallbackHandler or
         // CallbackListener on each call, so results are not shared between calls.
         return new CallbackHandler((ConditionalAction)this.state.getValue());
      case 3:
         return new CallbackListener((ConditionalAction)this.state.getValue());
      case 4:
         // The stored value must be a NoArgAction; it is invoked and its result cast to
         // ItemProvider.
         return (ItemProvider)((NoArgAction)this.state.getValue()).invoke();
      case 5:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 6:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 7:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 8:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 9:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 10:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 11:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 12:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 13:
         // Modes 13 and 14 clear the state to null.
         this.state.setValue((Object)null);
         return Unit.INSTANCE;
      case 14:
         this.state.setValue((Object)null);
         return Unit.INSTANCE;
      case 15:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 16:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 17:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 18:
         // The boolean literal autoboxes to Boolean.TRUE, so modes 18 and 20 write the same value
         // as mode 5.
         this.state.setValue(true);
         return Unit.INSTANCE;
      case 19:
         // Returns the stored Boolean boxed again; a null stored value fails at unboxing.
         boolean current = ((Boolean)this.state.getValue()).booleanValue();
         return current;
      case 20:
         this.state.setValue(true);
         return Unit.INSTANCE;
      case 21:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 22:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      case 23:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 24:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 25:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 26:
         this.state.setValue(Boolean.FALSE);
         return Unit.INSTANCE;
      case 27:
         this.state.setValue(Boolean.TRUE);
         return Unit.INSTANCE;
      default:
         // Returns the stored Coordinates when present. On null, it reports the message through
         // ErrorLogger before going on.
         Coordinates value = (Coordinates)this.state.getValue();
         Coordinates result = value;
         if(value == null) {
            ErrorLogger.report("Required value was null.");
            io.ktor.websocket.a_2.p();
            result = null;
         }

         return result;
      }
   }
}
