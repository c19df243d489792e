/*
 * Bundles one of four composable calls with six object slots, one boolean and an int flags value.
 * Each constructor fixes kind and spreads its parameters over the slots, and invoke casts the
 * slots back for that kind. Kinds 0, 1 and 2 forward everything to one call with e1.s_2.C(flags |
 * 1). The default branch, reached by kind 3, emits a layout node through ComposerImpl. It then
 * decides, from the field state's handle state and enabled, whether handles and a cursor handle
 * are drawn.
 */
package app.ui;

import androidx.compose.foundation.text.HandleState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import app.form.PathAction;
import app.form.actions.LocationQuestionSupport;
import com.elvovik.dimescollect.domain.model.FormQuestion;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormQuestionLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final boolean enabled;
    public final int flags;
    // Selects which composable call invoke() forwards to.
    public final int kind;

    /**
     * Kind 2. The Modifier goes to second, and viewModel to third, which case 2 passes uncast as
     * the second argument of LocationQuestion. isEditing becomes enabled.
     */
    public FormQuestionLambda(FormQuestion userModel, Object viewModel, Function1 onClick, String basePath, boolean isEditing, Modifier config, PathAction fileConfig, int flags) {
        this.kind = 2;
        this.first = userModel;
        this.third = viewModel;
        this.fourth = onClick;
        this.fifth = basePath;
        this.enabled = isEditing;
        this.second = config;
        this.sixth = fileConfig;
        this.flags = flags;
    }

    /**
     * Kind 0, again with the Modifier in second. Every kind keeps second for the Modifier except
     * kind 3, which stores its k3.r_2 mapping there.
     */
    public FormQuestionLambda(e3.a_2 state, Function0 onClick, d2.i_2 firstStyle, d2.i_2 secondStyle, Modifier modifier, boolean enabled, a1.t0_2 colors, int flags) {
        this.kind = 0;
        this.first = state;
        this.third = onClick;
        this.fourth = firstStyle;
        this.fifth = secondStyle;
        this.second = modifier;
        this.enabled = enabled;
        this.sixth = colors;
        this.flags = flags;
    }

    /**
     * Kind 3, handled by the default branch. There flags is not sent to e1.s_2.C but is given to
     * the n0.q_2 constructor.
     */
    public FormQuestionLambda(y0.s0_2 manager, n0.i0_2 fieldState, boolean enabled, Function1 onValueChange, k3.y_2 value, k3.r_2 mapping, r3.c_2 density, int flags) {
        this.kind = 3;
        this.first = manager;
        this.third = fieldState;
        this.enabled = enabled;
        this.fourth = onValueChange;
        this.fifth = value;
        this.second = mapping;
        this.sixth = density;
        this.flags = flags;
    }

    public FormQuestionLambda(a1.l9_2 definition, Modifier modifier, boolean enabled, a1.n8_2 content, b0.i_2 style, o1.d_2 firstContent, o1.d_2 secondContent, int flags) {
        this.kind = 1;
        this.first = definition;
        this.second = modifier;
        this.enabled = enabled;
        this.third = content;
        this.fourth = style;
        this.fifth = firstContent;
        this.sixth = secondContent;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // A kind other than 0, 1 or 2 takes the default branch, which expects the slot types of
        // the kind 3 constructor.
        switch (this.kind) {
            case 0: {
                e3.a_2 state = (e3.a_2) this.first;
                Function0 onClick = (Function0) this.third;
                d2.i_2 firstStyle = (d2.i_2) this.fourth;
                d2.i_2 secondStyle = (d2.i_2) this.fifth;
                Modifier modifier = (Modifier) this.second;
                a1.t0_2 colors = (a1.t0_2) this.sixth;
                Composer composerValue = (Composer) composer;
                ((Integer) integer).getClass();
                int changed = e1.s_2.C(this.flags | 1);
                a1.b1_2.c(state, onClick, firstStyle, secondStyle, modifier, this.enabled, colors, composerValue, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                a1.l9_2 definition = (a1.l9_2) this.first;
                Modifier modifier = (Modifier) this.second;
                a1.n8_2 content = (a1.n8_2) this.third;
                b0.i_2 style = (b0.i_2) this.fourth;
                o1.d_2 firstContent = (o1.d_2) this.fifth;
                o1.d_2 secondContent = (o1.d_2) this.sixth;
                Composer composer2 = (Composer) composer;
                ((Integer) integer).getClass();
                int changed = e1.s_2.C(this.flags | 1);
                a1.j9_2.c(definition, modifier, this.enabled, content, style, firstContent, secondContent, composer2, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                FormQuestion question = (FormQuestion) this.first;
                Function1 onChange = (Function1) this.fourth;
                String value = (String) this.fifth;
                Modifier modifier = (Modifier) this.second;
                PathAction pathAction = (PathAction) this.sixth;
                Composer composer2 = (Composer) composer;
                ((Integer) integer).getClass();
                int changed = e1.s_2.C(this.flags | 1);
                LocationQuestionSupport.LocationQuestion(question, this.third, onChange, value, this.enabled, modifier, pathAction, composer2, changed);
                return Unit.INSTANCE;
            }
            default: {
                y0.s0_2 manager = (y0.s0_2) this.first;
                n0.i0_2 fieldState = (n0.i0_2) this.third;
                Function1 onValueChange = (Function1) this.fourth;
                k3.y_2 value = (k3.y_2) this.fifth;
                k3.r_2 mapping = (k3.r_2) this.second;
                r3.c_2 density = (r3.c_2) this.sixth;
                Composer composerValue = (Composer) composer;
                // Unlike the other branches, this one reads the Integer's value, so a null throws
                // NullPointerException on unboxing.
                int intValue = (Integer) integer;
                boolean showHandles = true;
                // The low two bits set both values. intValue 2 gives notSkipping false and
                // forceFlag 0; 3 gives true and 1; 0 gives true and 0. Only S's result decides
                // whether the node is emitted or V is called instead.
                boolean notSkipping = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                // The cast requires ComposerImpl itself; another Composer implementation fails
                // with ClassCastException.
                ComposerImpl composerImpl = (ComposerImpl) composerValue;
                if (composerImpl.S(forceFlag, notSkipping)) {
                    // measurePolicy, hashCode, localMap and materialized are all computed before
                    // f0(). After the l or o0 step they are handed to e1.s_2.A, each with its own
                    // u2.f_2 key, and r(true) closes the sequence.
                    n0.q_2 measurePolicy = new n0.q_2(fieldState, onValueChange, value, mapping, density, this.flags);
                    // Long.hashCode folds the 64-bit T into an int. For T = 5 it gives 5, since
                    // the upper 32 bits are zero.
                    int hashCode = Long.hashCode(composerImpl.T);
                    o1.i_2 localMap = composerImpl.m();
                    Modifier materialized = u1.a_2.c(composerImpl, u1.n_2.a);
                    u2.g_2.d.getClass();
                    u2.e_2 nodeFactory = u2.f_2.b;
                    composerImpl.f0();
                    // Create the node while inserting, otherwise reuse the existing one.
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory);
                    } else {
                        composerImpl.o0();
                    }
                    e1.s_2.A(composerImpl, measurePolicy, u2.f_2.f);
                    e1.s_2.A(composerImpl, localMap, u2.f_2.e);
                    e1.s_2.A(composerImpl, hashCode, u2.f_2.g);
                    e1.s_2.w(composerImpl, u2.f_2.h);
                    e1.s_2.A(composerImpl, materialized, u2.f_2.d);
                    composerImpl.r(true);
                    HandleState handleState = fieldState.a();
                    HandleState none = HandleState.None;
                    boolean isEnabled = this.enabled;
                    // showHandles stays true only when the handle state is not None, coordinates
                    // exist, coordinates.l() returns true and enabled is set. For example,
                    // HandleState.Selection with enabled false gives false.
                    if (handleState != none && fieldState.c() != null) {
                        s2.x_2 coordinates = fieldState.c();
                        coordinates.getClass();
                        if (!coordinates.l() || !isEnabled) {
                            showHandles = false;
                        }
                    } else {
                        showHandles = false;
                    }
                    n0.f0_2.f(manager, showHandles, composerImpl, 0);
                    // The cursor handle needs the handle state to be exactly Cursor and enabled to
                    // be set. Each branch calls b0 with its own constant and then r(false), so
                    // both paths make the same pair of calls.
                    if (fieldState.a() == HandleState.Cursor && isEnabled) {
                        composerImpl.b0(-714666198);
                        n0.f0_2.g(manager, composerImpl, 0);
                        composerImpl.r(false);
                    } else {
                        composerImpl.b0(-714589318);
                        composerImpl.r(false);
                    }
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
