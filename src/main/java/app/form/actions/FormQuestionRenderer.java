/*
 * Holds one question's render arguments and, when invoked with a composer, hands them to the
 * QuestionComposables function that kind selects: 0 dropdown, 1 long text, 2 URL, 3 text input, 4
 * checkbox, 5 date and time, anything else date. The second invoke argument is ignored; the stored
 * changed flags are used instead.
 */
package app.form.actions;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import core.Unit;

import functions.ConditionalAction;
import functions.Function2;

import modifiers.Modifier;

public final class FormQuestionRenderer implements Function2 {
    public final int kind;
    public final FormQuestion question;
    public final String value;
    public final ConditionalAction onValueChange;
    public final String label;
    public final boolean enabled;
    public final Modifier style;
    public final int changed;

    public FormQuestionRenderer(FormQuestion formQuestion, String string, ConditionalAction conditionalAction,
            String string2, boolean bl, Modifier modifier, int n, int n2) {
        // kind is read only in invoke to pick the renderer, although the constructor takes it
        // last, after changed.
        this.kind = n2;
        question = formQuestion;
        value = string;
        onValueChange = conditionalAction;
        label = string2;
        enabled = bl;
        style = modifier;
        changed = n;
    }

    @Override
    public final Object invoke(Object parent, Object object) {
        Composer composer = (Composer) parent;
        // The low bit is set on the stored flags before updateChangedFlags; in the other invoke
        // methods here that bit is read as the force value passed to shouldExecute.
        int flags = ComposerUpdater.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0: {
                QuestionComposables.renderDropdownQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
            case 1: {
                QuestionComposables.renderLongTextQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
            case 2: {
                QuestionComposables.renderUrlQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
            case 3: {
                QuestionComposables.renderTextInputQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
            case 4: {
                QuestionComposables.renderCheckboxQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
            case 5: {
                QuestionComposables.renderDateTimeQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
            default: {
                QuestionComposables.renderDateQuestion(question, value, onValueChange, label, enabled, style, composer, flags);
            } break;
        }
        return Unit.INSTANCE;
    }
}
