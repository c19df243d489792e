/*
 * Forwards a stored toggle setup to one of two calls chosen by kind. Kind 0 sends enabled, a
 * Function0, the Modifier, active and an a1.u7_2 to a1.x7_2.a. Any other kind sends the same
 * positions, with a Function1 and an a1.ia_2, to a1.ka_2.a.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Typed as kotlin.Function so one field serves both kinds. invoke casts it to Function0 or
     * Function1, and a mismatch with kind throws ClassCastException.
     */
    public final Function action;
    /**
     * Holds the Modifier parameter, which is passed third in both calls.
     */
    public final Modifier state;
    public final boolean active;
    public final Object extra;
    public final int flags;

    public ToggleLambda(boolean enabled, Function action,
            Modifier modifier, boolean active, Object extra, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.action = action;
        this.state = modifier;
        this.active = active;
        this.extra = extra;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        switch (this.kind) {
            case 0: {
                Function0 onClick = (Function0) this.action;
                a1.u7_2 colors = (a1.u7_2) this.extra;
                Composer composer2 = (Composer) composer;
                ((Integer) integer).getClass();
                // flags | 1 goes to e1.s_2.C; the Integer argument itself is only checked for
                // null.
                int changed = e1.s_2.C(this.flags | 1);
                a1.x7_2.a(this.enabled, onClick, this.state, this.active, colors, composer2, changed);
                return Unit.INSTANCE;
            }
            default: {
                Function1 onChange = (Function1) this.action;
                a1.ia_2 colors = (a1.ia_2) this.extra;
                Composer composer2 = (Composer) composer;
                ((Integer) integer).getClass();
                int changed = e1.s_2.C(this.flags | 1);
                a1.ka_2.a(this.enabled, onChange, this.state, this.active, colors, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
