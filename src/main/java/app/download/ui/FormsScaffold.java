/*
 * Three-argument callback that, once the S check passes, gets a FormsLazyListContent holding its
 * captured values and passes it to e9.f0_2.a along with values from d0.c_2.e and d0.i_2.g. The
 * stored FormsLazyListContent is reused unless a check reports a change.
 */
package app.download.ui;

import app.forms.FormsViewModel;

import app.ui.action.f1_2;
import app.ui.action.k0_2;

import java.util.List;

import rb.c0_2;

public final class FormsScaffold implements x8.q_2 {

    public final List forms;
    public final boolean enabled;
    public final c0_2 scope;
    public final FormsViewModel viewModel;
    public final e9.g_2 theme;
    public final f1_2 onBack;
    public final f1_2 onSelect;

    /**
     * The two f1_2 parameters become onBack and onSelect in that order and are passed to
     * FormsLazyListContent in the same order.
     */
    public FormsScaffold(
            FormsViewModel formsViewModel,
            f1_2 stateProvider,
            f1_2 stateProvider2,
            e9.g_2 theme,
            List forms,
            c0_2 scope,
            boolean enabled
    ) {

        this.forms = forms;
        this.enabled = enabled;
        this.scope = scope;
        this.viewModel = formsViewModel;
        this.theme = theme;
        this.onBack = stateProvider;
        this.onSelect = stateProvider2;
    }

    @Override
    public Object invoke(
            Object object,
            Object object2,
            Object object3
    ) {
        d0.q_2 general = (d0.q_2) object;

        e1.m_2 composer = (e1.m_2) object2;

        int n = (Integer) object3;

        {

            general.getClass();

            // bl is false only when bit 4 of n is set and bit 0 is clear. For example, n = 16
            // gives S(0, false), n = 17 gives S(1, true) and n = 0 gives S(0, true).
            boolean bl = (n & 0x11) != 16;

            int n2 = n & 1;

            if (!((k0_2) composer).S(n2, bl)) {

                ((k0_2) composer).V();

            } else {

                d0.m1_2 rowScope =
                        d0.c_2.e(0.0f, 12, 1);

                d0.g_2 arrangement =
                        d0.i_2.g(8);

                // Because |= does not short-circuit, all four checks run on every pass. theme,
                // onBack and onSelect are never checked, so a change to only those does not by
                // itself set bl2.
                boolean bl2 =
                        ((k0_2) composer)
                                .i(forms);

                bl2 |= ((k0_2) composer).h(enabled);

                bl2 |= ((k0_2) composer).i(scope);

                bl2 |= ((k0_2) composer).i(viewModel);

                Object object4 = ((k0_2) composer).N();

                boolean needsInit =
                        object4 == e1.l_2.a;

                // With neither condition true, the object from N is reused; otherwise a new
                // FormsLazyListContent is stored with l0 before it is used.
                if (bl2 || needsInit) {

                    object4 = new FormsLazyListContent(

                            viewModel,

                            onBack,
                            onSelect,

                            theme,

                            forms,

                            scope,

                            enabled
                    );

                    ((k0_2) composer).l0(object4);
                }

                e9.f0_2.a(

                        null,

                        null,

                        rowScope,

                        arrangement,

                        null,

                        null,

                        false,

                        null,

                        (x8.l_2) object4,

                        (k0_2) composer,

                        24960
                );
            }

            return i8.f0_2.a;
        }
    }
}
