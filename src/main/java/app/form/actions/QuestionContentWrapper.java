/*
 * Forwards its captured question arguments to one of two renderers in QuestionComposables, chosen
 * by mode, and ignores the changed argument it receives.
 */
package app.form.actions;

import com.elvovik.dimescollect.domain.model.FormQuestion;

public final class QuestionContentWrapper implements x8.p {
    public final FormQuestion question;
    public final String label;
    public final boolean enabled;
    public final u1.q_2 modifier;
    public final Object value;
    public final x8.l_2 onAction;
    /**
     * Both branches pass this on with its lowest bit set before e1.s_2.C: 6 becomes 7, and 7 stays
     * 7.
     */
    public final int changedFlags;

    // Selects which question composable is invoked
    public final int mode;

    public QuestionContentWrapper(FormQuestion question, Object value, x8.l_2 onAction,
                                   String label, boolean enabled, u1.q_2 modifier, int changedFlags,
                                   int mode) {
        this.question = question;
        this.value = value;
        this.onAction = onAction;
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        e1.m_2 composerArg = (e1.m_2) composer;

        // Only mode 0 reaches renderScaleQuestion; every other value, such as 1 or -1, goes to
        // renderSliderQuestion.
        switch (mode) {
            case 0 -> {
                // renderScaleQuestion
                QuestionComposables.renderScaleQuestion(question, value, onAction, label, enabled,
                        modifier, composerArg, e1.s_2.C(changedFlags | 1));
            }
            default -> {
                // renderSliderQuestion
                QuestionComposables.renderSliderQuestion(question, value, onAction, label, enabled,
                        modifier, composerArg, e1.s_2.C(changedFlags | 1));
            }
        }

        return i8.f0_2.a;
    }
}
