/*
 * Renders one of two screens chosen by actionType, passing the same callback, view model and
 * composer to each. When actionType is 0 it calls DownloadsScreen, and for any other value it
 * calls FormsScreen. Both calls get a flags value from s_2.C(1), and invoke always returns f0_2.a.
 */
package app.download.ui;

import app.forms.FormsViewModel;

import app.forms2.FormsComposables;

import app.ui.action.s_2;

import i8.f0_2;

public final class DualActionContent implements x8.p {

    public final int actionType;
    public final x8.a_2 onAction;
    public final FormsViewModel viewModel;

    public DualActionContent(x8.a_2 onAction, FormsViewModel viewModel, int index, int actionType) {
        this.actionType = actionType;
        this.onAction = onAction;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int actionType = this.actionType;
        // The first argument must be an e1.m_2 composer, or this cast throws ClassCastException.
        e1.m_2 composer = (e1.m_2) a;
        ((Integer) b).getClass();

        // Only 0 selects the downloads screen, so every other value, negative ones included, falls
        // to the forms branch.
        switch (actionType) {
            case 0:
                int downloadsFlags = s_2.C(1);
                DownloadsComposables.DownloadsScreen(
                        this.onAction,
                        this.viewModel,
                        composer,
                        downloadsFlags
                );
                break;

            default:
                int formsFlags = s_2.C(1);
                FormsComposables.FormsScreen(
                        this.onAction,
                        this.viewModel,
                        composer,
                        formsFlags
                );
                break;
        }

        return f0_2.a;
    }
}
