/*
 * Captures the arguments of one of two render calls and replays the call when invoked with a
 * Composer and an Integer. The first shape is a free-text other option with two ConditionalAction
 * callbacks; the second is a form list item with two NoArgAction callbacks. The constructor picks
 * kind, and kind decides how the shared question, onTrue and onFalse fields are cast.
 */
package app.form.actions;

import app.forms.FormWithProject;
import app.forms2.FormsComposables;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import core.AnyFunction;
import core.Unit;
import functions.ConditionalAction;
import functions.Function2;
import functions.NoArgAction;

public final class ConditionalAnswerHandler implements Function2 {
    public final int kind;
    /**
     * A String for kind 0 and a FormWithProject for kind 1; the callback fields likewise hold
     * ConditionalAction or NoArgAction to match.
     */
    public final Object question;
    public final boolean enabled;
    public final boolean required;
    public final boolean visible;
    public final AnyFunction onTrue;
    public final AnyFunction onFalse;

    /**
     * Sets kind 1, which invoke sends to FormsComposables.FormListItem.
     */
    public ConditionalAnswerHandler(FormWithProject form, boolean enabled, boolean required, boolean visible, NoArgAction onTrue, NoArgAction onFalse, int flags) {
        this.kind = 1;
        this.question = form;
        this.enabled = enabled;
        this.required = required;
        this.visible = visible;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    /**
     * Sets kind 0, which invoke sends to QuestionComposables.renderOtherTextOption.
     */
    public ConditionalAnswerHandler(boolean enabled, boolean required, boolean visible, String text, ConditionalAction onTrue, ConditionalAction onFalse, int flags) {
        this.kind = 0;
        this.question = text;
        this.enabled = enabled;
        this.required = required;
        this.visible = visible;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String text = (String) this.question;
                ConditionalAction onTrue = (ConditionalAction) this.onTrue;
                ConditionalAction onFalse = (ConditionalAction) this.onFalse;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // In both branches, the flags passed to the renderer are derived from the constant
                // 1 rather than from any stored value.
                int flags = ComposerUpdater.updateChangedFlags(1);
                QuestionComposables.renderOtherTextOption(this.enabled, this.required, this.visible, text, onTrue, onFalse, composer, flags);
                break;
            // Any kind other than 0 lands here, and only the form constructor produces such a
            // kind.
            default:
                FormWithProject form = (FormWithProject) this.question;
                NoArgAction onTrueAction = (NoArgAction) this.onTrue;
                NoArgAction onFalseAction = (NoArgAction) this.onFalse;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = ComposerUpdater.updateChangedFlags(1);
                FormsComposables.FormListItem(form, this.enabled, this.required, this.visible, onTrueAction, onFalseAction, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
