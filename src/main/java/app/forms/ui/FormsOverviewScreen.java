/*
 * Draws the forms hub inside a column scope: an extra element and spacer while isLoading is set, a
 * title taken from the current notice when there is one, a rounded button that runs
 * onNavigateBack, a group of five labeled cards, and a footer label. Both state holders are read
 * during drawing, so the notice and the per-card counts reflect their values each time invoke
 * runs. The click callbacks are kept from construction and passed unchanged to the button and the
 * cards. Invoke opens an outer node and then an inner node for the cards, and closes them in
 * reverse order before returning.
 */
package app.forms.ui;

import app.ui.b0_2;
import app.ui.c0_2;
import app.ui.f6_2;
import app.ui.h6_2;
import app.ui.oa_2;
import app.ui.s1_2;

import b2.SolidColor;
import b2.e0_2;

import layout.c1_2;
import layout.d0_2;
import layout.d_2;
import layout.i_2;
import layout.k1_2;
import layout.m1_2;
import layout.u_2;
import layout.v_2;
import layout.w1_2;

import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import app.ui.action.f1_2;
import app.ui.action.s_2;
import app.ui.action.x2;
import app.ui.action.y2;

import e9.f0_2;

import f3.n0_2;

import i2.ImageVector;
import i2.MoveTo;
import i2.RelativeLineTo;
import i2.a0_2;
import i2.h0_2;
import i2.r_2;
import i2.z_2;

import i8.Unit;

import j8.j0_2;
import j8.p;

import java.util.ArrayList;

import model.AuthStateData;
import status.FormCounts;
import model.FormNotice;

import nb.k_2;

import r.j;

import theme.ColorValues;

import u1.Modifier;
import u1.g_2;

import u2.e_2;
import u2.f_2;

import app.ui2.n_2;

import x8.Function0;
import x8.Function3;

public final class FormsOverviewScreen implements Function3 {
    public final boolean isLoading;
    public final Function0 onNavigateBack;
    /**
     * Read as AuthStateData on every invoke; only its notice is used here.
     */
    public final x2 bannerState;
    public final Function0 onDraftsClick;
    public final Function0 onReadyClick;
    public final Function0 onSentClick;
    public final Function0 onDownloadClick;
    public final Function0 onDeleteClick;
    /**
     * Read as FormCounts separately for each of the first three cards, so every card sees the
     * value current at the moment it is drawn.
     */
    public final x2 formCounts;

    /**
     * Arguments are stored in the order given; the two f1_2 states are held through the x2 type
     * and read only via getValue.
     */
    public FormsOverviewScreen(boolean z, Function0 noArgAction, f1_2 mutableState, Function0 noArgAction2, Function0 noArgAction3, Function0 noArgAction4, Function0 noArgAction5, Function0 noArgAction6, f1_2 mutableState2) {
        this.isLoading = z;
        this.onNavigateBack = noArgAction;
        this.bannerState = mutableState;
        this.onDraftsClick = noArgAction2;
        this.onReadyClick = noArgAction3;
        this.onSentClick = noArgAction4;
        this.onDownloadClick = noArgAction5;
        this.onDeleteClick = noArgAction6;
        this.formCounts = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        k1_2 columnScope = (k1_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        columnScope.getClass();
        // If neither the 2 nor the 4 bit is set, no status for the scope was supplied, so the
        // composer's g check on it decides: 4 when it returns true, 2 otherwise.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).g(columnScope) ? 4 : 2;
        }
        // Masking with 19 keeps the bits 1, 2 and 16, and only the result 18 counts as unchanged;
        // for example, flags 18 give 18 and changed=false, while flags 20 give 16 and
        // changed=true.
        boolean changed = (intValue & 19) != 18;
        int i = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When S returns false, the whole body is bypassed and only V is called on the composer.
        if (composerImpl.S(i, changed)) {
            Modifier columnModifier = n_2.t(d0.c_2.s(w1_2.c, columnScope), n_2.q(composerImpl));
            // This 16 is reused for both padding arguments, the spacers after the loading element
            // and the notice title, and the spacing of the card group.
            float f = 16;
            Modifier padding = d0.c_2.u(columnModifier, f, f);
            d_2 verticalAlignment = i_2.c;
            g_2 alignment = u1.b_2.r;
            v_2 maybeCachedBoxMeasurePolicy = u_2.a(verticalAlignment, alignment, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            o1.i_2 currentCompositionLocalMap = composerImpl.m();
            Modifier materialized = u1.a_2.c(composerImpl, padding);
            u2.g_2.d.getClass();
            e_2 composeNodeFactory = f_2.b;
            // This f0 is matched by the r(true) after the footer, and the inner f0 below by the
            // r(true) after the delete card; every call between them forms this node's content.
            composerImpl.f0();
            boolean z = composerImpl.S;
            // When the S flag is set, a node is created from the factory; otherwise o0 is called.
            // In both cases the five values that follow are applied in the same order.
            if (z) {
                composerImpl.l(composeNodeFactory);
            } else {
                composerImpl.o0();
            }
            s_2.A(composerImpl, maybeCachedBoxMeasurePolicy, f_2.f);
            s_2.A(composerImpl, currentCompositionLocalMap, f_2.e);
            Integer valueOf = Integer.valueOf(hashCode);
            u2.d_2 composeValueSetter = f_2.g;
            s_2.A(composerImpl, valueOf, composeValueSetter);
            s_2.w(composerImpl, f_2.h);
            s_2.A(composerImpl, materialized, f_2.d);
            // Each branch opens a group with its own key and closes it at once with r(false), so
            // both branches leave the group nesting balanced.
            if (this.isLoading) {
                composerImpl.b0(-777691528);
                f0_2.c(null, 0, composerImpl, 1);
                d0.c_2.h(composerImpl, w1_2.c(u1.n_2.a, f));
                composerImpl.r(false);
            } else {
                composerImpl.b0(-777590623);
                composerImpl.r(false);
            }
            FormNotice formNotice = ((AuthStateData) this.bannerState.getValue()).notice;
            // With no notice, only an empty keyed group is recorded and no title or spacer is
            // drawn.
            if (formNotice == null) {
                composerImpl.b0(-777543845);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-777543844);
                // The primary and secondary texts are passed through l_2.g0 and combined by p.H0
                // with a single space as separator.
                String joined = p.H0(j8.l_2.g0(new String[]{formNotice.primaryText, formNotice.secondaryText}), " ", null, null, null, 62);
                // fallbackText is shown in place of the combined text whenever k_2.q0 holds for
                // it.
                String title = k_2.q0(joined) ? formNotice.fallbackText : joined;
                y2 compositionLocal = h6_2.a;
                n0_2 titleStyle = n0_2.a(((f6_2) composerImpl.k(compositionLocal)).b.d, 0L, j0_2.y(28), j3.k_2.k, null, 0L, 0L, null, 16777209);
                oa_2.b(title, null, ((f6_2) composerImpl.k(compositionLocal)).a.o, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 131066);
                d0.c_2.h(composerImpl, w1_2.c(u1.n_2.a, f));
                composerImpl.r(false);
            }
            d0_2 placement = w1_2.a;
            Modifier buttonModifier = w1_2.c(placement, 48);
            l0.e_2 shapeDefaults = l0.g_2.a;
            l0.c_2 cornerSize = new l0.c_2(50);
            // One corner size built from 50 is shared by all four corners, so the shape is the
            // same on every side.
            l0.e_2 shape = new l0.e_2(cornerSize, cornerSize, cornerSize, cornerSize);
            m1_2 contentPadding = c0_2.a;
            y2 themeLocal = h6_2.a;
            // The button colors come from two entries of the theme's first color group, looked up
            // through the same composition local as the title.
            b0_2 buttonColors = c0_2.a(((f6_2) composerImpl.k(themeLocal)).a.a, ((f6_2) composerImpl.k(themeLocal)).a.b, composerImpl);
            // The button is always enabled and runs onNavigateBack; the fixed flag values
            // 805306800 and 480 are passed along with it.
            s1_2.b(this.onNavigateBack, buttonModifier, true, shape, buttonColors, null, null, null, ProfileScreenKt.errorContent, composerImpl, 805306800, 480);
            d0.c_2.h(composerImpl, w1_2.c(u1.n_2.a, 24));
            // The cards are laid out in a second node whose spacing is built from the same 16,
            // with its own measure policy, local map and hash set in the same order as the outer
            // node.
            v_2 maybeCachedBoxMeasurePolicy2 = u_2.a(i_2.g(f), alignment, composerImpl, 6);
            int hashCode2 = Long.hashCode(composerImpl.T);
            o1.i_2 currentCompositionLocalMap2 = composerImpl.m();
            Modifier materialized2 = u1.a_2.c(composerImpl, u1.n_2.a);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(composeNodeFactory);
            } else {
                composerImpl.o0();
            }
            s_2.A(composerImpl, maybeCachedBoxMeasurePolicy2, f_2.f);
            s_2.A(composerImpl, currentCompositionLocalMap2, f_2.e);
            j.s(hashCode2, composerImpl, composeValueSetter, composerImpl, f_2.h);
            s_2.A(composerImpl, materialized2, f_2.d);
            ImageVector draftsIcon = jb.a_2.x();
            long draftsColor = ColorValues.draftsContainerColor;
            long contentColor = ColorValues.cardContentColor;
            FormCounts formCounts = (FormCounts) this.formCounts.getValue();
            // A count above zero replaces the default hint; for example, drafts 3 gives "3
            // incomplete form(s)", while 0 or a negative count gives "View and edit incomplete
            // forms".
            ProfileScreenKt.LabeledCard(draftsIcon, draftsColor, contentColor, "Drafts", formCounts.drafts > 0 ? formCounts.drafts + " incomplete form(s)" : "View and edit incomplete forms", this.onDraftsClick, false, null, composerImpl, 3504, 192);
            FormCounts formCounts2 = (FormCounts) this.formCounts.getValue();
            // Same rule for ready forms: ready 2 gives "2 form(s) ready", otherwise "Forms ready
            // for submission".
            ProfileScreenKt.LabeledCard(j8.d0_2.C(), ColorValues.readyContainerColor, ColorValues.readyContentColor, "Ready to send", formCounts2.ready > 0 ? formCounts2.ready + " form(s) ready" : "Forms ready for submission", this.onReadyClick, false, null, composerImpl, 3504, 192);
            FormCounts formCounts3 = (FormCounts) this.formCounts.getValue();
            // The sent card reuses the drafts card's content color, but its own container color.
            ProfileScreenKt.LabeledCard(j8.d0_2.z(), ColorValues.sentContainerColor, contentColor, "Sent", formCounts3.sent > 0 ? formCounts3.sent + " submitted form(s)" : "View submitted forms", this.onSentClick, false, null, composerImpl, 3504, 192);
            // The download icon is built once and cached
            ImageVector downloadIcon = k1.j.g;
            // k1.j.g is a static field shared by all invocations; the block runs only while it is
            // still null.
            if (downloadIcon == null) {
                // The icon is named "download" and uses a 24 by 24 canvas.
                i2.e_2 builder = new i2.e_2("download", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                long fillColor = b2.v_2.f;
                SolidColor fillBrush = new SolidColor(fillColor);
                SolidColor strokeBrush = new SolidColor(e0_2.d(4278190080L));
                int fillType = h0_2.a;
                ArrayList shaftPath = new ArrayList<>(32);
                shaftPath.add(new MoveTo(12.0F, 15.0F));
                shaftPath.add(new a0_2(3.0F));
                // All three paths are added with the same width of 2.0 and the same trailing
                // values 1, 1 and 4.0, so their strokes match.
                i2.e_2.d(builder, shaftPath, fillBrush, strokeBrush, 2.0F, 1, 1, 4.0F);
                SolidColor fillBrush2 = new SolidColor(fillColor);
                SolidColor strokeBrush2 = new SolidColor(e0_2.d(4278190080L));
                ArrayList trayPath = new ArrayList<>(32);
                trayPath.add(new MoveTo(21.0F, 15.0F));
                trayPath.add(new z_2(4.0F));
                trayPath.add(new r_2(2.0F, 2.0F, 0.0F, false, true, -2.0F, 2.0F));
                trayPath.add(new i2.l_2(5.0F));
                trayPath.add(new r_2(2.0F, 2.0F, 0.0F, false, true, -2.0F, -2.0F));
                trayPath.add(new z_2(-4.0F));
                i2.e_2.d(builder, trayPath, fillBrush2, strokeBrush2, 2.0F, 1, 1, 4.0F);
                SolidColor fillBrush3 = new SolidColor(fillColor);
                SolidColor strokeBrush3 = new SolidColor(e0_2.d(4278190080L));
                ArrayList headPath = new ArrayList<>(32);
                // Tracing the relative lines, the path runs from (7,10) to (12,15) and then to
                // (17,10), a V whose tip lands on (12,15), the same point where the first path
                // starts.
                headPath.add(new MoveTo(7.0F, 10.0F));
                headPath.add(new RelativeLineTo(5.0F, 5.0F));
                headPath.add(new RelativeLineTo(5.0F, -5.0F));
                i2.e_2.d(builder, headPath, fillBrush3, strokeBrush3, 2.0F, 1, 1, 4.0F);
                downloadIcon = builder.e();
                // Storing the built vector means later invokes skip every allocation above and
                // reuse the same ImageVector.
                k1.j.g = downloadIcon;
            }
            // Unlike the other cards, this one passes !isLoading and a last argument of 128
            // instead of 192, leaving the 64 bit clear; it also shares flags 28080 with the delete
            // card below.
            ProfileScreenKt.LabeledCard(downloadIcon, ColorValues.downloadContainerColor, ColorValues.downloadContentColor, "Download form", "Get forms from the server", this.onDownloadClick, !this.isLoading, null, composerImpl, 28080, 128);
            ProfileScreenKt.LabeledCard(k1.j.E(), ColorValues.deleteContainerColor, ColorValues.deleteContentColor, "Delete form", "Remove downloaded forms", this.onDeleteClick, false, null, composerImpl, 28080, 192);
            // This closes the inner card node that was opened after the button.
            composerImpl.r(true);
            if (!(1.0F > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero");
            }
            d0.c_2.h(composerImpl, new c1_2(1.0f, true));
            Modifier footerModifier = d0.c_2.w(placement, 0.0f, 24, 0.0f, 8, 5);
            n0_2 footerStyle = ((f6_2) composerImpl.k(themeLocal)).b.k;
            oa_2.b("DIMES", footerModifier, ((f6_2) composerImpl.k(themeLocal)).a.s, 0L, 0L, new q3.k_2(3), 0L, 0, false, 0, 0, footerStyle, composerImpl, 54, 0, 130040);
            // This closes the outer node that wraps everything from the loading element to the
            // footer.
            composerImpl.r(true);
        } else {
            composerImpl.V();
        }
        return Unit.a;
    }
}
