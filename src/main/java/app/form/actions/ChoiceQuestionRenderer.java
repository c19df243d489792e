/*
 * Holds every argument of a choice question render call and replays it when invoked with a
 * Composer and an Integer. A list of chosen values goes to the multi-select renderer, and a single
 * chosen string goes to the single-choice renderer. The constructor used fixes kind, and kind
 * decides both how the shared value field is cast and which QuestionComposables renderer receives
 * the stored arguments. Returns Unit.INSTANCE after the render call.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import app.ui.action.Composer;
import app.ui.action.ComposerUpdater;

import core.Unit;
import modifier.Modifier;
import functions.ConditionalAction;
import functions.Function2;

import java.util.List;
import java.util.Map;

public final class ChoiceQuestionRenderer implements Function2 {
    public final int kind;
    public final FormQuestion question;
    public final String label;
    public final ConditionalAction onChange;
    /**
     * Holds a String for kind 1 and a List for kind 0; invoke casts by kind, so the two must stay
     * paired as the constructors set them.
     */
    public final Object value;
    public final Map answers;
    public final Function2 optionRenderer;
    public final boolean enabled;
    public final Map conditionals;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Single-choice form: sets kind 1, so invoke passes value on as the selected string.
     */
    public ChoiceQuestionRenderer(FormQuestion question, String label, ConditionalAction onChange, String value, Map answers, Function2 optionRenderer, boolean enabled, Map conditionals, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.question = question;
        this.label = label;
        this.onChange = onChange;
        this.value = value;
        this.answers = answers;
        this.optionRenderer = optionRenderer;
        this.enabled = enabled;
        this.conditionals = conditionals;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Multi-select form: sets kind 0; the list comes second and the label fourth, unlike the other
     * constructor.
     */
    public ChoiceQuestionRenderer(FormQuestion question, List values, ConditionalAction onChange, String label, Map answers, Function2 optionRenderer, boolean enabled, Map conditionals, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.question = question;
        this.value = values;
        this.onChange = onChange;
        this.label = label;
        this.answers = answers;
        this.optionRenderer = optionRenderer;
        this.enabled = enabled;
        this.conditionals = conditionals;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                List list = (List) this.value;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FormQuestion question = this.question;
                ConditionalAction onChange = this.onChange;
                String label = this.label;
                Map answers = this.answers;
                Function2 optionRenderer = this.optionRenderer;
                boolean enabled = this.enabled;
                Map conditionals = this.conditionals;
                Modifier modifier = this.modifier;
                // Bit 0 is always ORed into the stored flags before the update: stored flags 6
                // become 7, and stored 7 stay 7.
                int flags = ComposerUpdater.updateChangedFlags(this.changedFlags | 1);
                QuestionComposables.renderMultiSelectQuestion(question, list, onChange, label, answers, optionRenderer, enabled, conditionals, modifier, composer, flags);
                break;
            default:
                String selectedValue = (String) this.value;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FormQuestion question2 = this.question;
                String label2 = this.label;
                ConditionalAction onChange2 = this.onChange;
                Map answers2 = this.answers;
                Function2 optionRenderer2 = this.optionRenderer;
                boolean enabled2 = this.enabled;
                Map conditionals2 = this.conditionals;
                Modifier modifier2 = this.modifier;
                int flags2 = ComposerUpdater.updateChangedFlags(this.changedFlags | 1);
                // renderChoiceQuestion takes label before onChange and the selected string after
                // it, an order different from the multi-select call.
                QuestionComposables.renderChoiceQuestion(question2, label2, onChange2, selectedValue, answers2, optionRenderer2, enabled2, conditionals2, modifier2, composer2, flags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
