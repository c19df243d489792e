/*
 * Draws the placeholder text for a question's input field with oa_2.b. It uses the question's own
 * placeholder when getPlaceholder returns non-null and otherwise a fallback chosen by variant. The
 * fallbacks are an email prompt for 0, a number prompt for 1, a phone number prompt for 2 and a
 * generic text prompt for any other value. QuestionFieldLambda uses variants 0 to 2, and
 * FormResponseScreenLambda uses 3.
 */
package app.form.actions;

import app.ui.oa_2;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import app.ui.action.k0_2;

public final class PlaceholderHintLambda implements x8.p {

    /**
     * Selects only the fallback string; the four branches are otherwise identical, so another
     * input kind would be one more case with its own prompt.
     */
    public final int variant;

    /**
     * getPlaceholder is called on every invoke that passes the S check; the result is not kept
     * between calls.
     */
    public final FormQuestion question;

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        switch (this.variant) {
            case 0:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                // Example: flags 2 make shouldCompose false, and 0, 1 or 3 make it true; S also
                // receives the low bit.
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    String placeholder = this.question.getPlaceholder();
                    // Only a null placeholder selects the fallback; all other arguments to oa_2.b
                    // are fixed.
                    oa_2.b(placeholder == null ? "Enter email..." : placeholder, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    // When S returns false, only V runs and no text is drawn.
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
            case 1:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    String placeholder = this.question.getPlaceholder();
                    oa_2.b(placeholder == null ? "Enter number..." : placeholder, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
            case 2:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    String placeholder = this.question.getPlaceholder();
                    oa_2.b(placeholder == null ? "Enter phone number..." : placeholder, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
            // Variant 3, which FormResponseScreenLambda uses, and any other value above 2 reach
            // this branch.
            default:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    String placeholder = this.question.getPlaceholder();
                    oa_2.b(placeholder == null ? "Enter text..." : placeholder, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
        }
    }

    public PlaceholderHintLambda(final FormQuestion formQuestion, final int i) {
        this.variant = i;
        this.question = formQuestion;
    }

}
