/*
 * Mirrors each incoming string into a StateProvider and then forwards it to onValue, returning
 * Unit.INSTANCE. Both kinds do this in the same order.
 */
package app.form.actions;

import app.ui.action.StateProvider;

import core.Unit;
import functions.ConditionalAction;

public final class ValueSetter implements ConditionalAction {
    public final int kind;
    public final ConditionalAction onValue;
    public final StateProvider field;

    public ValueSetter(ConditionalAction onValue, StateProvider field, int kind) {
        this.kind = kind;
        this.onValue = onValue;
        this.field = field;
    }

    @Override // functions.ConditionalAction
    public final Object invoke(Object input) {
        String text = (String) input;
        switch (this.kind) {
            case 0:
                // A null string throws NullPointerException here, before the field or the callback
                // is touched. The field is always set before the callback runs.
                text.getClass();
                this.field.setValue(text);
                this.onValue.invoke(text);
                break;
            default:
                text.getClass();
                this.field.setValue(text);
                this.onValue.invoke(text);
                break;
        }
        return Unit.INSTANCE;
    }
}
