/*
 * A composable callback that draws FormUi.navigationBar from the three flags and four actions
 * captured at construction.
 */
package app.form2;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import core.Unit;

import functions.Function2;
import functions.NoArgAction;

public final class FormScreenRenderer implements Function2 {
    public final NoArgAction onBack;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean isReadOnly;
    public final NoArgAction onNext;
    public final NoArgAction onSubmit;
    public final NoArgAction onRetry;

    public FormScreenRenderer(boolean showHeader, boolean showFooter,
                             boolean isReadOnly, NoArgAction onBack,
                             NoArgAction onNext, NoArgAction onSubmit,
                             NoArgAction onRetry, int i7) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.isReadOnly = isReadOnly;
        this.onBack = onBack;
        this.onNext = onNext;
        this.onSubmit = onSubmit;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = ComposerUpdater.updateChangedFlags(1);
        // Arguments follow navigationBar's order: the three flags, then the back, next, submit and
        // retry actions, then the composer.
        FormUi.navigationBar(showHeader, showFooter, isReadOnly,
                onBack, onNext, onSubmit, onRetry,
                composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
