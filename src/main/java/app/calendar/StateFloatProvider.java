/*
 * Zero-argument getter that reads a MutableState and converts its value according to the mode.
 * Modes 0 to 2 return the value as a float, with a default when the state is null: 1.0 for mode 0
 * and 0.0 for the others. Modes 3 and 4 return whether the value is positive, and false when the
 * state is null. Mode 5 and higher return a new Color built from the state's packed value.
 */
package app.calendar;

import app.ui.action.MutableState;

public final class StateFloatProvider implements functions.NoArgAction {
    public final int mode;
    public final MutableState providerState;

    public StateFloatProvider(MutableState providerState, int mode) {
        this.mode = mode;
        this.providerState = providerState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // The state's value must be a Number; it is narrowed to float.
            case 0: return this.providerState != null ? ((Number) this.providerState.getValue()).floatValue() : 1.0f;
            case 1: return this.providerState != null ? ((Number) this.providerState.getValue()).floatValue() : 0.0f;
            case 2: return this.providerState != null ? ((Number) this.providerState.getValue()).floatValue() : 0.0f;
            // Strictly greater than zero: 0.5 gives true, while 0, negative values and NaN give
            // false.
            case 3: return Boolean.valueOf(this.providerState != null ? ((Number) this.providerState.getValue()).floatValue() > 0.0f : false);
            case 4: return Boolean.valueOf(this.providerState != null ? ((Number) this.providerState.getValue()).floatValue() > 0.0f : false);
            // In these modes providerState must be non-null and hold a graphics.Color.
            case 5: return new graphics.Color(((graphics.Color) this.providerState.getValue()).packedValue);
            default: {
                styling.ColorSpec spec = palette.DefaultColors.unspecified;
                return new graphics.Color(((graphics.Color) this.providerState.getValue()).packedValue);
            }
        }
    }
}
