/*
 * Renders one of two settings controls, chosen by variant. Variant 0 draws a text button through
 * s1_2.l. Its click handler is a zb_2 made from both state holders, and its content is
 * ComposableContents.textButtonContent. Any other variant draws a destructive "Clear sent
 * responses" AppButton and then a note in the theme's secondary text style. Each branch builds its
 * handler once, stores it with l0 and reuses it while N returns it.
 */
package app.form.actions;

import app.ui.a3_2;
import app.ui.f6_2;
import app.ui.h6_2;
import app.ui.oa_2;
import app.ui.s1_2;
import app.ui.zb_2;

import buttons.ButtonVariant;

import components.Dimensions;

import layout.w1_2;

import app.ui.action.f1_2;
import app.ui.action.k0_2;
import app.ui.action.y2;

import f3.n0_2;

import settings.SettingsUiState;

public final class ClearSentResponsesLambda implements x8.p {

    /**
     * 0 selects the text button; every other value selects the destructive button and its note.
     */
    public final int variant;

    /**
     * The non-zero branch casts its value to SettingsUiState; branch 0 only hands it to zb_2.
     */
    public final f1_2 uiState;

    /**
     * Never read here; it is only passed into the click handler of either branch, zb_2 or a3_2.
     */
    public final f1_2 dialogState;

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        switch (this.variant) {
            case 0:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                // Example: flags 2 give (2 & 3) == 2, so shouldCompose is false; flags 0, 1 and 3
                // give true. The low bit goes to S on its own.
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                // When S returns false, only V runs and nothing is drawn.
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    Object cached = composerImpl.N();
                    // No input is compared here, so the handler built on the first pass stays in
                    // use as long as N keeps returning it.
                    if (cached == e1.l_2.a) {
                        cached = new zb_2(this.uiState, this.dialogState, 2);
                        composerImpl.l0(cached);
                    }
                    s1_2.l((x8.a_2) cached, null, false, null, null, null, ComposableContents.textButtonContent, composerImpl, 805306374, 510);
                } else {
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
            default:
            {
                e1.m_2 composer = (e1.m_2) composerObject;
                int changedFlags = (Integer) changedObject;
                boolean shouldCompose = (changedFlags & 3) != 2;
                int forceRecompose = changedFlags & 1;
                k0_2 composerImpl = (k0_2) composer;
                if (composerImpl.S(forceRecompose, shouldCompose)) {
                    // The button stays disabled while sent responses are being cleared.
                    boolean enabled = !((SettingsUiState) this.uiState.getValue()).clearingSent;
                    d0.d0_2 modifier = w1_2.a;
                    Object cached = composerImpl.N();
                    if (cached == e1.l_2.a) {
                        // Same build-once pattern as branch 0, with a3_2 wrapping dialogState.
                        cached = new a3_2(this.dialogState, 27);
                        composerImpl.l0(cached);
                    }
                    Dimensions.AppButton("Clear sent responses", (x8.a_2) cached, modifier, enabled, false, ButtonVariant.Destructive, null, composerImpl, 197046, 80);
                    y2 themeLocal = h6_2.a;
                    // Style and color both come from the f6_2 that k returns for themeLocal.
                    n0_2 textStyle = ((f6_2) composerImpl.k(themeLocal)).b.l;
                    oa_2.b("Removes sent responses stored on this device. Drafts and ready-to-send items are kept.", null, ((f6_2) composerImpl.k(themeLocal)).a.s, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, 6, 0, 131066);
                } else {
                    composerImpl.V();
                }
                return i8.f0_2.a;
            }
        }
    }

    public ClearSentResponsesLambda(final f1_2 uiState, final f1_2 dialogState, final int i) {
        this.variant = i;
        this.uiState = uiState;
        this.dialogState = dialogState;
    }

}
