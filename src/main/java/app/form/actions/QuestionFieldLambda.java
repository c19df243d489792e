/*
 * Draws a single-line text field for a form question through g7_2.a, in one of three kinds picked
 * by variant. Variant 0 passes onValueChange straight through. Variant 1 wraps it in InputFilter
 * mode 0 and adds a "Unit: " line when the question has a unit. Any other value wraps it in
 * InputFilter mode 1. Each kind has its own n0.h0_2 keyboard options and the matching
 * PlaceholderHintLambda variant, so the fallbacks are email, number and phone prompts. A non-null
 * error marks the field, and the shape comes from the theme through k.
 */
package app.form.actions;

import app.ui.f6_2;
import app.ui.g7_2;
import app.ui.h6_2;
import app.ui.oa_2;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import layout.w1_2;

import app.ui.action.k0_2;
import app.ui.action.y2;

import f3.n0_2;

public final class QuestionFieldLambda implements x8.p {

    public final int variant;

    /**
     * Only tested for null to set the error state; the message itself is not drawn here.
     */
    public final String error;

    public final String value;

    /**
     * Passed straight to the field in variant 0 and wrapped in InputFilter in the other two.
     */
    public final x8.l_2 onValueChange;

    public final boolean enabled;

    public final FormQuestion question;

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        switch (this.variant) {
            case 0:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    d0.d0_2 modifier = w1_2.a;
                    boolean isError = this.error != null;
                    l0.e_2 cardShape = ((f6_2) composerImpl.k(h6_2.a)).c.b;
                    // Each variant gives n0.h0_2 its own first argument (6, 9 or 4) with 123 as
                    // the second.
                    n0.h0_2 keyboardOptions = new n0.h0_2(6, 123);
                    o1.d_2 placeholder = o1.e_2.d(580207225, new PlaceholderHintLambda(this.question, 0), composerImpl);
                    // singleLine is true with 0 for both line counts, unlike the multiline-capable
                    // field in FormResponseScreenLambda.
                    g7_2.a(this.value, this.onValueChange, modifier, this.enabled, null, null, placeholder, null, null, isError, null, keyboardOptions, null, true, 0, 0, cardShape, null, composerImpl, 12583296, 12779520, 6119280);
                } else {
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
                k0_2 composerImpl2 = (k0_2) composer;
                if (composerImpl2.S(forceRecompose, shouldCompose)) {
                    d0.d0_2 modifier2 = w1_2.a;
                    boolean isError2 = this.error != null;
                    y2 themeLocal = h6_2.a;
                    l0.e_2 cardShape2 = ((f6_2) composerImpl2.k(themeLocal)).c.b;
                    n0.h0_2 keyboardOptions2 = new n0.h0_2(9, 123);
                    x8.l_2 valueChange = this.onValueChange;
                    // The stored InputFilter is reused unless g returns true for onValueChange or
                    // the slot still holds e1.l_2.a, and then a new one is built.
                    boolean valueChangeChanged = composerImpl2.g(valueChange);
                    Object cached2 = composerImpl2.N();
                    if (valueChangeChanged || cached2 == e1.l_2.a) {
                        // This is mode 0, and the default branch uses mode 1; they pair with the
                        // number and phone placeholders respectively.
                        cached2 = new InputFilter(valueChange, 0);
                        composerImpl2.l0(cached2);
                    }
                    x8.l_2 filteredOnValueChange2 = (x8.l_2) cached2;
                    o1.d_2 placeholder2 = o1.e_2.d(390865231, new PlaceholderHintLambda(this.question, 1), composerImpl2);
                    g7_2.a(this.value, filteredOnValueChange2, modifier2, this.enabled, null, null, placeholder2, null, null, isError2, null, keyboardOptions2, null, true, 0, 0, cardShape2, null, composerImpl2, 12583296, 12779520, 6119280);
                    String str = this.question.getUnit();
                    // A null unit emits only a b0 and r(false) pair under its own key. A non-null
                    // unit emits the label inside a pair with the next key, so keep the keys
                    // distinct if these branches change.
                    if (str == null) {
                        composerImpl2.b0(-1810576038);
                        composerImpl2.r(false);
                    } else {
                        composerImpl2.b0(-1810576037);
                        // Example: unit "kg" gives the label "Unit: kg".
                        String unitLabel = "Unit: ".concat(str);
                        n0_2 textStyle = ((f6_2) composerImpl2.k(themeLocal)).b.l;
                        // The label uses the theme's a.s color and b.l style, the same pair as the
                        // note under the clear-sent button.
                        oa_2.b(unitLabel, modifier2, ((f6_2) composerImpl2.k(themeLocal)).a.s, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl2, 48, 0, 131064);
                        composerImpl2.r(false);
                    }
                } else {
                    composerImpl2.V();
                }
                return i8.f0_2.a;
            }
            default:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl3 = (k0_2) composer;
                if (composerImpl3.S(forceRecompose, shouldCompose)) {
                    d0.d0_2 modifier3 = w1_2.a;
                    boolean isError3 = this.error != null;
                    l0.e_2 cardShape3 = ((f6_2) composerImpl3.k(h6_2.a)).c.b;
                    n0.h0_2 keyboardOptions3 = new n0.h0_2(4, 123);
                    x8.l_2 valueChange2 = this.onValueChange;
                    boolean valueChangeChanged2 = composerImpl3.g(valueChange2);
                    Object cached3 = composerImpl3.N();
                    if (valueChangeChanged2 || cached3 == e1.l_2.a) {
                        cached3 = new InputFilter(valueChange2, 1);
                        composerImpl3.l0(cached3);
                    }
                    x8.l_2 filteredOnValueChange3 = (x8.l_2) cached3;
                    o1.d_2 placeholder3 = o1.e_2.d(-1444865351, new PlaceholderHintLambda(this.question, 2), composerImpl3);
                    g7_2.a(this.value, filteredOnValueChange3, modifier3, this.enabled, null, null, placeholder3, null, null, isError3, null, keyboardOptions3, null, true, 0, 0, cardShape3, null, composerImpl3, 12583296, 12779520, 6119280);
                } else {
                    composerImpl3.V();
                }
                return i8.f0_2.a;
            }
        }
    }

    /**
     * i becomes variant; any value other than 0 or 1 behaves as the phone-style default branch.
     */
    public QuestionFieldLambda(final String error, final String value, final x8.l_2 onValueChange, final boolean enabled, final FormQuestion formQuestion, final int i) {
        this.variant = i;
        this.error = error;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.question = formQuestion;
    }

}
