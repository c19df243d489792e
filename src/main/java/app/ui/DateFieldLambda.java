/*
 * Captures eleven date-field inputs. On invoke it forwards them in field order to a1.p4_2.i,
 * together with the Composer and the int from e1.s_2.C(221185), then returns Unit.INSTANCE.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DateFieldLambda implements Function2 {
    public final b1.t_2 style;
    public final Function1 onChange;
    public final long startMillis;
    /**
     * This is a boxed Long, unlike startMillis, so it can hold null. It is passed on as is,
     * without unboxing.
     */
    public final Long endMillis;
    public final a1.o2_2 dateFormatter;
    public final a1.i8_2 validator;
    public final a1.f2_2 state;
    public final Locale locale;
    public final f0.w_2 colors;
    public final z1.l_2 textStyle;
    public final Function0 onDismiss;

    public DateFieldLambda(b1.t_2 style, Function1 onChange, long startMillis,
            Long endMillis, a1.o2_2 dateFormatter, a1.i8_2 validator,
            a1.f2_2 state, Locale locale,
            f0.w_2 colors, z1.l_2 textStyle, Function0 onDismiss, int unusedFlags) {
        this.style = style;
        this.onChange = onChange;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.dateFormatter = dateFormatter;
        this.validator = validator;
        this.state = state;
        this.locale = locale;
        this.colors = colors;
        this.textStyle = textStyle;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer,
            Object integer) {
        // Anything other than a Composer fails here with ClassCastException.
        Composer composer2 = (Composer) composer;
        ((Integer) integer).getClass();
        // The Integer argument is only checked for null by getClass() above. The trailing int
        // comes from the fixed constant, not from that argument.
        int changed = e1.s_2.C(221185);
        a1.p4_2.i(style, onChange, startMillis, endMillis, dateFormatter, validator, state, locale, colors, textStyle, onDismiss, composer2, changed);
        return Unit.INSTANCE;
    }
}
