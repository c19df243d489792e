/*
 * Turns a raw slider position into the value reported to onValueChange. invoke first stores the
 * float in sliderState through h and computes (value − min) / step. It then passes that through
 * z8.a_2.a0, maps it back with × step + min, and hands the result with min and max to z8.a_2.o.
 */
package app.form.actions;

import app.ui.action.d1_2;
import app.ui.action.l1_2;

public final class SliderValueCallback implements x8.l_2 {

    public final x8.l_2 onValueChange;

    public final d1_2 sliderState;

    public final double min;

    public final double step;

    public final double max;

    @Override
    public final Object invoke(final Object value) {
        float floatValue = (Float) value;
        ((l1_2) this.sliderState).h(floatValue);
        double min = this.min;
        double step = this.step;
        // Snap to the nearest step from the minimum, then keep it within range.
        Double snapped = z8.a_2.o(z8.a_2.a0((floatValue - min) / step) * step + min, min, this.max);
        // Example: value 2.7, min 0 and step 0.5 give 5.4 before a0. A step of 0 makes that
        // quotient infinite or NaN.
        this.onValueChange.invoke(snapped);
        return i8.f0_2.a;
    }

    public SliderValueCallback(final x8.l_2 onValueChange, final d1_2 sliderState, final double min, final double step, final double max) {
        this.onValueChange = onValueChange;
        this.sliderState = sliderState;
        this.min = min;
        this.step = step;
        this.max = max;
    }

}
