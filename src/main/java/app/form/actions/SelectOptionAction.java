/*
 * Toggles one option in a multi-select answer. It takes the option's value out of the list if the
 * option was selected and adds it otherwise. It then reports the new list through onValuesChanged
 * and clears the answers of the option's conditional questions when the value is absent from the
 * new list.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.FormQuestion;
import com.elvovik.dimescollect.domain.model.QuestionOption;

import collections.CollectionStrings;
import core.Unit;
import functions.ConditionalAction;
import functions.Function2;
import functions.NoArgAction;

import java.util.Iterator;
import java.util.List;

public final class SelectOptionAction implements NoArgAction {
    public final boolean selected;
    public final List selectedValues;
    public final QuestionOption option;
    public final ConditionalAction onValuesChanged;
    public final Function2 onConditionalAnswer;

    public SelectOptionAction(boolean selected, List selectedValues, QuestionOption option, ConditionalAction onValuesChanged, Function2 onConditionalAnswer) {
        this.selected = selected;
        this.selectedValues = selectedValues;
        this.option = option;
        this.onValuesChanged = onValuesChanged;
        this.onConditionalAnswer = onConditionalAnswer;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        List newValues;
        Iterable conditionalQuestions;
        if (this.selected) {
            newValues = CollectionStrings.minus(this.selectedValues, this.option.getValue());
        } else {
            newValues = CollectionStrings.plus(this.selectedValues, this.option.getValue());
        }
        this.onValuesChanged.invoke(newValues);
        // Once the option is no longer selected, clear the answers of its conditional questions
        if (!newValues.contains(this.option.getValue()) && (conditionalQuestions = this.option.getConditionalQuestions()) != null) {
            Iterator iterator = conditionalQuestions.iterator();
            while (iterator.hasNext()) {
                this.onConditionalAnswer.invoke(((FormQuestion) iterator.next()).getId(), null);
            }
        }
        return Unit.INSTANCE;
    }
}
