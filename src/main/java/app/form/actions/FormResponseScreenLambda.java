/*
 * Serves two unrelated renderings through one x8.p, and each field is reused under both meanings.
 * Variant 0 comes from the seven-argument constructor and draws a text field through g7_2.a. The
 * multiline flag sets the line counts, a non-null error marks the field, and a non-null maxLength
 * adds supporting text. The value callback is always wrapped in MaxLengthFilter. Variant 1 comes
 * from the eight-argument constructor and hands the response, tab, both flags and three actions to
 * FormListScreens.showFormStatus.
 */
package app.form.actions;

import app.ui.f6_2;
import app.ui.g7_2;
import app.ui.h6_2;

import com.elvovik.dimescollect.domain.model.FormQuestion;
import com.elvovik.dimescollect.domain.model.FormResponse;

import layout.w1_2;

import app.ui.action.k0_2;

import app.ui.formresponses.FormListScreens;
import app.ui.formresponses.FormTab;

/**
 * Each field holds a different type depending on variant, and invoke casts it back. Only the two
 * constructors pair a variant with matching types, so set fields through them.
 */
public final class FormResponseScreenLambda implements x8.p {

    public final int variant;

    public final Object errorOrResponse;

    public final Object valueOrTab;

    /**
     * Multiline switch in variant 0; passed unchanged to showFormStatus in variant 1.
     */
    public final boolean firstFlag;

    /**
     * Enabled state of the field in variant 0; passed unchanged in variant 1.
     */
    public final boolean secondFlag;

    public final Object maxLengthOrFirstAction;

    /**
     * Typed as i8.e_2 so it can hold either the x8.l_2 value callback or an x8.a_2 action.
     */
    public final i8.e_2 onValueChangeOrSecondAction;

    public final Object questionOrThirdAction;

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        switch (this.variant) {
            case 0:
            {
                String error = (String) this.errorOrResponse;
                Integer maxLength = (Integer) this.maxLengthOrFirstAction;
                String value = (String) this.valueOrTab;
                x8.l_2 onValueChange = (x8.l_2) this.onValueChangeOrSecondAction;
                FormQuestion question = (FormQuestion) this.questionOrThirdAction;
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    d0.d0_2 modifier = w1_2.a;
                    final boolean multiline = this.firstFlag;
                    boolean singleLine = !multiline;
                    // Example: multiline true gives 3 to 6 lines with singleLine false; false
                    // gives exactly one line with singleLine true.
                    int minLines = multiline ? 3 : 1;
                    int maxLines = multiline ? 6 : 1;
                    final boolean isError = error != null;
                    l0.e_2 cardShape = ((f6_2) composerImpl.k(h6_2.a)).c.b;
                    n0.h0_2 keyboardOptions = new n0.h0_2(0, 126);
                    // Supporting text only when a maximum length is given.
                    o1.d_2 supportingText;
                    // Each path opens with b0 under its own key and closes with r(false). Keep
                    // that pairing, and the keys distinct, if either branch is edited.
                    if (maxLength == null) {
                        composerImpl.b0(164758366);
                        composerImpl.r(false);
                        supportingText = null;
                    } else {
                        composerImpl.b0(164758367);
                        int limit = maxLength.intValue();
                        // The supporting text is built from the limit and the current value.
                        supportingText = o1.e_2.d(-2038407955, new coil3.compose.b_2(limit, 4, value), composerImpl);
                        composerImpl.r(false);
                    }
                    // The non-short-circuit | makes both g calls run every time. The filter is
                    // rebuilt when either call returns true or the slot still holds e1.l_2.a.
                    boolean inputsChanged = composerImpl.g(maxLength) | composerImpl.g(onValueChange);
                    Object cached = composerImpl.N();
                    if (inputsChanged || cached == e1.l_2.a) {
                        // The filter receives maxLength even when it is null, so the value
                        // callback is wrapped on both paths.
                        cached = new MaxLengthFilter(onValueChange, 0, maxLength);
                        composerImpl.l0(cached);
                    }
                    x8.l_2 filteredOnValueChange = (x8.l_2) cached;
                    // PlaceholderHintLambda variant 3 falls into its default branch, so a question
                    // with no placeholder shows "Enter text...".
                    o1.d_2 placeholder = o1.e_2.d(175953049, new PlaceholderHintLambda(question, 3), composerImpl);
                    g7_2.a(value, filteredOnValueChange, modifier, this.secondFlag, null, null, placeholder, null, supportingText, isError, null, keyboardOptions, null, singleLine, maxLines, minLines, cardShape, null, composerImpl, 12583296, 196608, 5328752);
                } else {
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
            default:
            {
                FormResponse formResponse = (FormResponse) this.errorOrResponse;
                FormTab formTab = (FormTab) this.valueOrTab;
                x8.a_2 firstAction = (x8.a_2) this.maxLengthOrFirstAction;
                x8.a_2 secondAction = (x8.a_2) this.onValueChangeOrSecondAction;
                x8.a_2 thirdAction = (x8.a_2) this.questionOrThirdAction;
                e1.m_2 composer = (e1.m_2) composerObject;
                ((Integer) changedObject).intValue();
                // This branch skips the S check and always calls showFormStatus, passing flags
                // from e1.s_2.C(1).
                int updatedFlags = e1.s_2.C(1);
                FormListScreens.showFormStatus(formResponse, formTab, this.firstFlag, this.secondFlag, firstAction, secondAction, thirdAction, composer, updatedFlags);
                return i8.f0_2.a;
            }
        }
    }

    public FormResponseScreenLambda(final FormResponse formResponse, final FormTab formTab, final boolean firstFlag, final boolean secondFlag, final x8.a_2 firstAction, final x8.a_2 secondAction, final x8.a_2 thirdAction, final int i) {
        this.variant = 1;
        this.errorOrResponse = formResponse;
        this.valueOrTab = formTab;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.maxLengthOrFirstAction = firstAction;
        this.onValueChangeOrSecondAction = secondAction;
        this.questionOrThirdAction = thirdAction;
    }

    /**
     * Builds the text-field variant (0). A null maxLength omits the supporting text, and a null
     * error leaves the field unmarked.
     */
    public FormResponseScreenLambda(final boolean multiline, final String error, final Integer maxLength, final String value, final x8.l_2 onValueChange, final boolean enabled, final FormQuestion formQuestion) {
        this.variant = 0;
        this.firstFlag = multiline;
        this.errorOrResponse = error;
        this.maxLengthOrFirstAction = maxLength;
        this.valueOrTab = value;
        this.onValueChangeOrSecondAction = onValueChange;
        this.secondFlag = enabled;
        this.questionOrThirdAction = formQuestion;
    }

}
