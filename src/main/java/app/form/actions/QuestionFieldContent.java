/*
 * Captures every argument of QuestionComposables.renderQuestionByType, together with the caller's
 * changed and defaults flags, so the call can be replayed later with only a composer. invoke
 * ignores its second argument and forwards the stored values in their original order.
 */
package app.form.actions;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import core.Unit;

import functions.ConditionalAction;
import functions.Function2;

import java.util.Map;

import modifiers.Modifier;

public final class QuestionFieldContent implements Function2 {
    public final FormQuestion question;
    /**
     * value is typed Object here, unlike the String value in FormQuestionRenderer, and goes to
     * renderQuestionByType as is.
     */
    public final Object value;
    public final ConditionalAction onValueChange;
    public final String label;
    public final boolean enabled;
    public final Map errors;
    public final Function2 content;
    public final Map warnings;
    public final String supportingText;
    public final String placeholder;
    public final Modifier style;
    public final int changed;
    public final int defaults;

    public QuestionFieldContent(FormQuestion formQuestion, Object object, ConditionalAction conditionalAction,
            String string, boolean bl, Map map, Function2 function2, Map map2, String string2, String string3,
            Modifier modifier, int n, int n2) {
        this.question = formQuestion;
        this.value = object;
        this.onValueChange = conditionalAction;
        this.label = string;
        this.enabled = bl;
        this.errors = map;
        this.content = function2;
        this.warnings = map2;
        this.supportingText = string2;
        this.placeholder = string3;
        this.style = modifier;
        this.changed = n;
        this.defaults = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // As in FormQuestionRenderer, the low bit is set on the stored changed flags before
        // updateChangedFlags; defaults is passed on unchanged.
        int n2 = ComposerUpdater.updateChangedFlags(this.changed | 0x1);
        QuestionComposables.renderQuestionByType(this.question, this.value,
                this.onValueChange, this.label, this.enabled, this.errors,
                this.content, this.warnings,
                this.supportingText, this.placeholder, this.style,
                composer, n2, this.defaults);
        return Unit.INSTANCE;
    }
}
