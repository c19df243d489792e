/*
 * Lays out one response card as a row: an optional leading control, a 40-unit box holding the
 * status icon, a column of text, and a trailing icon. The leading control appears only when
 * isSending is true and the status is not SENT, and the trailing icon only when isSending is
 * false. The column shows the form title or a fallback, then a label row with formId and the
 * update time. Below that come an error line for failed ready-to-send responses and a sent time
 * when syncedAt is set. The outer row and its three nested nodes share one constructor and one set
 * of setters, each node opened with f0 and paired with a later r(true).
 */
package app.ui.formresponses;

import app.ui.b1_2;
import app.ui.oa_2;
import app.ui.v_2;
import app.ui.x5_2;

import app.buttons.ActionIcon;
import app.color.ColorValues;
import app.datetime.DateFormatter;
import app.lists.TextListUtils;
import com.elvovik.dimescollect.domain.model.ResponseSyncStatus;

import com.elvovik.dimescollect.domain.model.FormResponse;

import layout.c1_2;
import layout.d0_2;
import layout.q1_2;
import layout.s1_2;
import layout.u_2;
import layout.w1_2;

import app.ui.action.k0_2;
import app.ui.action.m_2;
import app.ui.action.s_2;

import f3.n0_2;

import i8.f0_2;

import j8.j0_2;

import s2.t0_2;

import u1.n_2;

import x8.q_2;

/**
 * Row content of a form response card: optional selection checkbox, status icon,
 * title with form label and timestamps, and a trailing icon outside selection mode.
 */
public final class FormResponseContent implements q_2 {
    /**
     * Switches the trailing icon off and is one of the two conditions for the leading control.
     */
    public final boolean isSending;
    public final ResponseStatus status;
    /**
     * Passed as the first argument of b1_2.a, next to the wrapper around onRetry.
     */
    public final boolean showDetails;
    public final x8.a_2 onRetry;
    /**
     * Background color of the icon box, packed into a long.
     */
    public final long containerColor;
    public final i2.f_2 painter;
    /**
     * Tint for the 20-unit icon inside the box.
     */
    public final long iconTint;
    public final FormResponse response;
    /**
     * Passed to TextListUtils.render together with actionIcon in the label row under the title.
     */
    public final String formId;
    public final ActionIcon actionIcon;

    public FormResponseContent(boolean isSending, ResponseStatus status, boolean showDetails, x8.a_2 onRetry, long containerColor, i2.f_2 painter, long iconTint, FormResponse response, String formId, ActionIcon actionIcon) {
        this.isSending = isSending;
        this.status = status;
        this.showDetails = showDetails;
        this.onRetry = onRetry;
        this.containerColor = containerColor;
        this.painter = painter;
        this.iconTint = iconTint;
        this.response = response;
        this.formId = formId;
        this.actionIcon = actionIcon;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        m_2 composer = (m_2) obj2;
        int changedFlags = (Integer) obj3;
        // Bits 0 and 4 of changedFlags decide whether drawing may be skipped: flags 16 give false,
        // while 0, 1 or 17 give true.
        boolean shouldRender = (changedFlags & 0x11) != 16;
        int selfChanged = changedFlags & 1;
        k0_2 composerImpl = (k0_2) composer;
        if (composerImpl.S(selfChanged, shouldRender)) {
            d0_2 fillWidth = w1_2.a;
            // The same 12 is used for the row padding, the gap between row children and the box's
            // shape.
            float spacing = 12;
            u1.q_2 modifierPadding = d0.c_2.t(fillWidth, spacing);
            u1.h_2 centerVertically = u1.b_2.p;
            // Children of the outer row are spaced 12 apart and aligned with u1.b_2.p.
            s1_2 rowMeasurePolicy = q1_2.a(d0.i_2.g(spacing), centerVertically, composerImpl, 54);
            int keyHash = Long.hashCode(composerImpl.T);
            o1.i_2 localMap = composerImpl.m();
            u1.q_2 modifierMaterialized = u1.a_2.c(composerImpl, modifierPadding);
            u2.e_2 constructor = u2.f_2.b;
            // Every nested node below repeats this setup. The composer's S field picks between
            // l(constructor) and o0, then the measure policy, local map, key hash and modifier are
            // applied in that order.
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.o0();
            }
            u2.d_2 setMeasurePolicy = u2.f_2.f;
            s_2.A(composerImpl, rowMeasurePolicy, setMeasurePolicy);
            u2.d_2 setLocalMap = u2.f_2.e;
            s_2.A(composerImpl, localMap, setLocalMap);
            // Boxed here for the setter; the nested nodes pass their hash through r.j.s instead.
            Integer keyHashValue = keyHash;
            u2.d_2 setKeyHash = u2.f_2.g;
            s_2.A(composerImpl, keyHashValue, setKeyHash);
            u2.c_2 initializer = u2.f_2.h;
            s_2.w(composerImpl, initializer);
            u2.d_2 setModifier = u2.f_2.d;
            s_2.A(composerImpl, modifierMaterialized, setModifier);
            boolean isSending = this.isSending;
            ResponseStatus status = this.status;
            // Example: isSending true with DRAFTS draws the leading control, while isSending true
            // with SENT leaves it out.
            if (isSending && status != ResponseStatus.SENT) {
                composerImpl.b0(-86928567);
                x8.a_2 onRetry = this.onRetry;
                boolean changed = composerImpl.g(onRetry);
                Object remembered = composerImpl.N();
                // The wrapper is rebuilt whenever onRetry changes, so b1_2.a always receives one
                // around the current callback.
                if (changed || remembered == e1.l_2.a) {
                    remembered = new v_2(8, onRetry);
                    composerImpl.l0(remembered);
                }
                x8.l_2 onCheckedChange = (x8.l_2) remembered;
                b1_2.a(showDetails, onCheckedChange, null, false, null, composerImpl, 0, 60);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-86832467);
                composerImpl.r(false);
            }
            // The box has a fixed size of 40 and holds a 20 icon drawn with painter and iconTint.
            float boxSize = 40;
            n_2 modifierCompanion = n_2.a;
            u1.q_2 sizedModifier = w1_2.j(modifierCompanion, boxSize);
            l0.e_2 shape = l0.g_2.a(spacing);
            // Fills the box with containerColor using a shape built from the 12 spacing value.
            u1.q_2 backgroundModifier = w.n_2.f(sizedModifier, containerColor, shape);
            t0_2 boxMeasurePolicy = d0.m_2.d(u1.b_2.j, false);
            int boxKeyHash = Long.hashCode(composerImpl.T);
            o1.i_2 boxLocalMap = composerImpl.m();
            u1.q_2 boxModifier = u1.a_2.c(composerImpl, backgroundModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.o0();
            }
            s_2.A(composerImpl, boxMeasurePolicy, setMeasurePolicy);
            s_2.A(composerImpl, boxLocalMap, setLocalMap);
            r.j.s(boxKeyHash, composerImpl, setKeyHash, composerImpl, initializer);
            s_2.A(composerImpl, boxModifier, setModifier);
            u1.q_2 iconModifier = w1_2.j(modifierCompanion, 20);
            x5_2.b(painter, null, iconModifier, this.iconTint, composerImpl, 432, 0);
            // Pairs with the box's f0, so the box is complete before the column starts.
            composerImpl.r(true);
            if (!(1.0F > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero");
            }
            // The column modifier carries the 1.0 weight checked just above.
            c1_2 weightModifier = new c1_2(1.0F, true);
            d0.v_2 columnMeasurePolicy = u_2.a(d0.i_2.c, u1.b_2.r, composerImpl, 0);
            int columnKeyHash = Long.hashCode(composerImpl.T);
            o1.i_2 columnLocalMap = composerImpl.m();
            u1.q_2 columnModifier = u1.a_2.c(composerImpl, weightModifier);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.o0();
            }
            s_2.A(composerImpl, columnMeasurePolicy, setMeasurePolicy);
            s_2.A(composerImpl, columnLocalMap, setLocalMap);
            r.j.s(columnKeyHash, composerImpl, setKeyHash, composerImpl, initializer);
            s_2.A(composerImpl, columnModifier, setModifier);
            FormResponse response = this.response;
            String formTitle = response.getFormTitle();
            // A null title shows "Untitled Form"; an empty string is kept as is.
            String title = formTitle == null ? "Untitled Form" : formTitle;
            oa_2.b(title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, a1.s1_2.q(composerImpl).h, composerImpl, 0, 0, 131070);
            // A row nested in the column, spaced 8 and centered vertically, holding the form label
            // and the update time.
            s1_2 labelRowPolicy = q1_2.a(d0.i_2.g(8), centerVertically, composerImpl, 54);
            int labelRowKeyHash = Long.hashCode(composerImpl.T);
            o1.i_2 labelRowLocalMap = composerImpl.m();
            u1.q_2 labelRowModifier = u1.a_2.c(composerImpl, modifierCompanion);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.o0();
            }
            s_2.A(composerImpl, labelRowPolicy, setMeasurePolicy);
            s_2.A(composerImpl, labelRowLocalMap, setLocalMap);
            r.j.s(labelRowKeyHash, composerImpl, setKeyHash, composerImpl, initializer);
            s_2.A(composerImpl, labelRowModifier, setModifier);
            TextListUtils.render(formId, null, this.actionIcon, composerImpl, 0);
            // The update time is drawn on every pass, formatted by DateFormatter in the small text
            // style with the s color.
            String updatedAt = DateFormatter.format(response.getUpdatedAt());
            n0_2 smallStyle = a1.s1_2.q(composerImpl).l;
            oa_2.b(updatedAt, null, a1.s1_2.p(composerImpl).s, 0L, 0L, null, 0L, 0, false, 0, 0, smallStyle, composerImpl, 0, 0, 131066);
            composerImpl.r(true);
            // The error is only shown for failed responses in the ready-to-send list
            String errorMessage = response.getErrorMessage();
            // Example: a FAILED response with a message, shown under DRAFTS, has its message set
            // to null here and gets no error line.
            if (errorMessage == null || status != ResponseStatus.READY_TO_SEND || response.getSyncStatus() != ResponseSyncStatus.FAILED) {
                errorMessage = null;
            }
            // Both branches emit a b0/r(false) pair, so the sequence matches whether or not the
            // error line is drawn.
            if (errorMessage == null) {
                composerImpl.b0(-1177384286);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-1177384285);
                n0_2 errorStyle = a1.s1_2.q(composerImpl).l;
                oa_2.b(errorMessage, null, a1.s1_2.p(composerImpl).w, 0L, 0L, null, 0L, 0, false, 0, 0, errorStyle, composerImpl, 0, 0, 131066);
                composerImpl.r(false);
            }
            // A null syncedAt skips the line; otherwise the line reads "Sent: " followed by the
            // formatted time.
            Long lSyncedAt = response.getSyncedAt();
            if (lSyncedAt == null) {
                composerImpl.b0(-1177105596);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-1177105595);
                String str2 = "Sent: " + DateFormatter.format(lSyncedAt.longValue());
                n0_2 sentStyle = a1.s1_2.q(composerImpl).l;
                oa_2.b(str2, null, a1.s1_2.p(composerImpl).s, 0L, 0L, null, 0L, 0, false, 0, 0, sentStyle, composerImpl, 0, 0, 131066);
                composerImpl.r(false);
            }
            // Pairs with the column's f0.
            composerImpl.r(true);
            // With isSending false, an 18-unit icon from j0_2.s is drawn at the end in
            // secondaryIconTint.
            if (!isSending) {
                composerImpl.b0(-85073496);
                i2.f_2 vectorDefaultIcon = j0_2.s();
                long j2 = ColorValues.secondaryIconTint;
                x5_2.b(vectorDefaultIcon, null, w1_2.j(modifierCompanion, 18), j2, composerImpl, 3504, 0);
                composerImpl.r(false);
            } else {
                composerImpl.b0(-84962547);
                composerImpl.r(false);
            }
            // Pairs with the outer row's f0 from the start of the method.
            composerImpl.r(true);
        } else {
            composerImpl.V();
        }
        return f0_2.a;
    }
}
