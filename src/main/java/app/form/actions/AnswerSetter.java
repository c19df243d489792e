/*
 * Wraps a form question and a two-argument callback so that one answer value is reported as the
 * pair of the question's id and that value. invoke returns Unit.INSTANCE once the callback has
 * run.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import core.Unit;
import functions.ConditionalAction;
import functions.Function2;

public final class AnswerSetter implements ConditionalAction {
    public final int kind;
    public final Function2 onAnswer;
    public final FormQuestion question;

    public AnswerSetter(Function2 onAnswer, FormQuestion question, int kind) {
        this.kind = kind;
        this.onAnswer = onAnswer;
        this.question = question;
    }

    @Override // functions.ConditionalAction
    public final Object invoke(Object answer) {
        // Every kind value, including 0, sends the same id and answer pair.
        switch (this.kind) {
            case 0:
                this.onAnswer.invoke(this.question.getId(), answer);
                break;
            default:
                this.onAnswer.invoke(this.question.getId(), answer);
                break;
        }
        return Unit.INSTANCE;
    }
}
