/*
 * A composable callback that draws FormUi.formScreen for the stored form id, section key,
 * conditional flag, change action and view model.
 */
package app.form2;

import app.formresponse.FormResponseViewModel;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import core.Unit;

import functions.Function2;
import functions.NoArgAction;

public final class ScreenActionWrapper implements Function2 {
    public final String formId;
    public final FormResponseViewModel viewModel;
    public final String sectionKey;
    public final boolean isConditional;
    public final NoArgAction onChange;
    /**
     * This chooses a switch branch in invoke, but both branches make the identical call, so no
     * value changes the output.
     */
    public final int actionType;

    public ScreenActionWrapper(String formId, String sectionKey,
                               boolean isConditional, NoArgAction onChange,
                               FormResponseViewModel viewModel, int flags,
                               int actionType) {
        this.actionType = actionType;
        this.formId = formId;
        this.sectionKey = sectionKey;
        this.isConditional = isConditional;
        this.onChange = onChange;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (actionType) {
            case 0 -> {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = ComposerUpdater.updateChangedFlags(1);
                // Arguments are passed in formScreen's order, with the composer and the computed
                // flags last.
                FormUi.formScreen(formId, sectionKey, isConditional,
                        onChange, viewModel, composer, iUpdateChangedFlags);
            }
            default -> {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = ComposerUpdater.updateChangedFlags(1);
                FormUi.formScreen(formId, sectionKey, isConditional,
                        onChange, viewModel, composer, iUpdateChangedFlags);
            }
        }
        // Returns Unit because the callback produces no value.
        return Unit.INSTANCE;
    }
}
