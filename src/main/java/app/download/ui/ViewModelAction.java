/*
 * No-argument action bound to one FormsViewModel. Indices 0 and 1 call e0_2.C with a fresh f1_2
 * for that view model, while 2, 3 and any other index call loadAccessibleForms directly; every
 * path returns f0_2.a.
 */
package app.download.ui;

import app.ui.f1_2;

import androidx.lifecycle.q0_2;

import app.forms.FormsViewModel;

import i8.f0_2;

import rb.e0_2;

public final class ViewModelAction implements x8.a_2 {

    public final int index;
    public final FormsViewModel viewModel;

    /**
     * The constructor takes the view model first and n second, the reverse of the field assignment
     * order.
     */
    public ViewModelAction(
            final FormsViewModel viewModel,
            final int n
    ) {
        this.index = n;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {

        switch (index) {

            case 0: {

                        FormsViewModel vm = viewModel;

                        // The f1_2 here is app.ui.f1_2, not the app.ui.action.f1_2 used elsewhere
                        // in this package. A new one is built from vm, null and 7 on each call,
                        // then passed to e0_2.C with q0_2.h(vm), two nulls and 3.
                        e0_2.C(
                                q0_2.h(vm),
                                null,
                                null,

                                new f1_2(
                                        vm,
                                        null,
                                        7
                                ),

                                3
                        );

                return f0_2.a;
            }

            // Identical to case 0.
            case 1: {

                        FormsViewModel vm = viewModel;

                        e0_2.C(
                                q0_2.h(vm),
                                null,
                                null,

                                new f1_2(
                                        vm,
                                        null,
                                        7
                                ),

                                3
                        );

                return f0_2.a;
            }

            case 2: {

                        viewModel.loadAccessibleForms();

                return f0_2.a;
            }

            case 3: {

                        viewModel.loadAccessibleForms();

                return f0_2.a;
            }

            // Negative values and anything above 3 also end up here.
            default: {

                        viewModel.loadAccessibleForms();

                return f0_2.a;
            }
        }
    }
}
