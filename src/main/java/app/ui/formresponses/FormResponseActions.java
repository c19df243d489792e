/*
 * Builds a horizontal row of bulk action buttons for a response list. The row is drawn only when
 * the status is not SENT and either selectedResponses holds at least one entry or hasDrafts is
 * set. Each button takes its enabled flag from the ResponseQueueUiState in uiState. Its click
 * handler is built around pendingDelete, the view model, onSyncClick or selectedResponses, paired
 * with selectionState. Which buttons appear depends on hasDrafts first and then on the status:
 * Delete, then Ready to send for DRAFTS, then Sync for READY_TO_SEND with a non-null onSyncClick.
 * Each b0 call is matched by an r(false) on every path, including branches that draw nothing.
 */
package app.ui.formresponses;

import app.ui.a3_2;
import app.ui.p9_2;

import app.buttons.ButtonSize;
import app.buttons.ButtonStyle;
import app.dimens.Dimensions;
import app.responses.ResponseQueueUiState;
import app.responses.ResponseQueueViewModel;
import app.theme.ThemeTokens;

import layout.q1_2;
import layout.s1_2;
import layout.t1_2;
import layout.w1_2;

import app.ui.action.f1_2;
import app.ui.action.k0_2;
import app.ui.action.m_2;
import app.ui.action.s_2;
import app.ui.action.x2;

import i8.f0_2;

import java.util.List;

import u1.q_2;

import x8.p;

/**
 * Row of bulk action buttons for the response list: delete, ready to send and sync
 * while selecting, otherwise select all.
 */
public final class FormResponseActions implements p {
    /**
     * The status of the list being shown: SENT hides the whole row, DRAFTS adds Ready to send, and
     * READY_TO_SEND adds Sync.
     */
    public final ResponseStatus status;
    /**
     * Chooses between the Delete group of buttons and the Select all button, and alone is enough
     * to make the row appear.
     */
    public final boolean hasDrafts;
    /**
     * Holds a List whose emptiness, together with hasDrafts, decides whether the row is drawn at
     * all.
     */
    public final x2 selectedResponses;
    public final ResponseQueueViewModel viewModel;
    /**
     * May be null; when it is, no Sync button is drawn, even for READY_TO_SEND.
     */
    public final x8.l_2 onSyncClick;
    /**
     * Combined with isSyncing: Sync is enabled only when canSync is true and isSyncing is false.
     */
    public final boolean canSync;
    /**
     * Holds a ResponseQueueUiState whose isDeleting, isUpdating and isSyncing flags turn off the
     * matching buttons.
     */
    public final f1_2 uiState;
    /**
     * Captured by the Delete handler, which is built only when nothing has been stored yet, since
     * no change check is made for it.
     */
    public final f1_2 pendingDelete;
    public final f1_2 selectionState;

    public FormResponseActions(ResponseStatus status, boolean hasDrafts, f1_2 selectedResponses, ResponseQueueViewModel viewModel, x8.l_2 onSyncClick, boolean canSync, f1_2 uiState, f1_2 pendingDelete, f1_2 selectionState) {
        this.status = status;
        this.hasDrafts = hasDrafts;
        this.selectedResponses = selectedResponses;
        this.viewModel = viewModel;
        this.onSyncClick = onSyncClick;
        this.canSync = canSync;
        this.uiState = uiState;
        this.pendingDelete = pendingDelete;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        int changedFlags = (Integer) obj2;
        // The two low bits of changedFlags decide whether drawing may be skipped: flags 2 give
        // false, while 0, 1 or 3 give true, and the result goes to S together with bit 0.
        boolean shouldRender = (changedFlags & 3) != 2;
        int selfChanged = changedFlags & 1;
        k0_2 composerImpl = (k0_2) composer;
        if (composerImpl.S(selfChanged, shouldRender)) {
            ResponseStatus status = this.status;
            // A SENT status gets no bulk actions, so only an empty b0/r pair is emitted.
            if (status != ResponseStatus.SENT) {
                x2 selectedResponses = this.selectedResponses;
                boolean noResponses = ((List) selectedResponses.getValue()).isEmpty();
                boolean hasDrafts = this.hasDrafts;
                // Example: an empty selection with hasDrafts false falls through to the empty pair
                // at the bottom, while one selected response or hasDrafts true draws the row.
                if (!noResponses || hasDrafts) {
                    composerImpl.b0(1908848749);
                    // The row is padded by 16 around the spacing-derived modifier and puts 8
                    // between buttons.
                    q_2 paddedModifier = d0.c_2.t(ThemeTokens.spacing(composerImpl, w1_2.a), 16);
                    s1_2 rowMeasurePolicy = q1_2.a(d0.i_2.g(8), u1.b_2.o, composerImpl, 6);
                    int keyHash = Long.hashCode(composerImpl.T);
                    o1.i_2 localMap = composerImpl.m();
                    q_2 modifierMaterialized = u1.a_2.c(composerImpl, paddedModifier);
                    u2.e_2 constructor = u2.f_2.b;
                    // Row node setup pairs f0 here with r(true) further down. The composer's S
                    // field picks between l(constructor) and o0. The measure policy, local map,
                    // key hash and modifier are then applied in that order before any button is
                    // added.
                    composerImpl.f0();
                    if (composerImpl.S) {
                        composerImpl.l(constructor);
                    } else {
                        composerImpl.o0();
                    }
                    s_2.A(composerImpl, rowMeasurePolicy, u2.f_2.f);
                    s_2.A(composerImpl, localMap, u2.f_2.e);
                    s_2.A(composerImpl, keyHash, u2.f_2.g);
                    s_2.w(composerImpl, u2.f_2.h);
                    s_2.A(composerImpl, modifierMaterialized, u2.f_2.d);
                    ButtonStyle buttonStyle = ButtonStyle.Outline;
                    f1_2 selectionState = this.selectionState;
                    // A value read back with N that equals this marker means nothing has been
                    // stored yet, so a new handler is built and stored with l0.
                    e1.e_2 emptyMarker = e1.l_2.a;
                    if (hasDrafts) {
                        composerImpl.b0(-846671483);
                        ButtonSize buttonSize = ButtonSize.Small;
                        q_2 deleteModifier = t1_2.a();
                        x2 uiState = this.uiState;
                        // Delete is enabled only while isDeleting is false.
                        boolean deleteEnabled = !((ResponseQueueUiState) uiState.getValue()).isDeleting;
                        Object objRememberedValue = composerImpl.N();
                        // No input is compared here, so the first handler built around
                        // pendingDelete is reused on later passes.
                        if (objRememberedValue == emptyMarker) {
                            objRememberedValue = new a3_2(pendingDelete, 20);
                            composerImpl.l0(objRememberedValue);
                        }
                        Dimensions.actionButton("Delete", (x8.a_2) objRememberedValue, deleteModifier, deleteEnabled, false, ButtonStyle.Destructive, buttonSize, composerImpl, 1769526, 16);
                        // Ready to send appears only for DRAFTS, placed between Delete and Sync.
                        if (status == ResponseStatus.DRAFTS) {
                            composerImpl.b0(-846198423);
                            q_2 readyModifier = t1_2.a();
                            boolean readyEnabled = !((ResponseQueueUiState) uiState.getValue()).isUpdating;
                            ResponseQueueViewModel responseQueueViewModel = this.viewModel;
                            // A different view model instance forces a new handler, so the click
                            // reaches the current view model.
                            boolean zChanged = composerImpl.i(responseQueueViewModel);
                            Object objRememberedValue2 = composerImpl.N();
                            if (zChanged || objRememberedValue2 == emptyMarker) {
                                objRememberedValue2 = new p9_2(responseQueueViewModel, 27, selectionState);
                                composerImpl.l0(objRememberedValue2);
                            }
                            Dimensions.actionButton("Ready to send", (x8.a_2) objRememberedValue2, readyModifier, readyEnabled, false, buttonStyle, buttonSize, composerImpl, 1769478, 16);
                            composerImpl.r(false);
                        } else {
                            composerImpl.b0(-845738259);
                            composerImpl.r(false);
                        }
                        x8.l_2 onSyncClick;
                        // onSyncClick is assigned inside the condition, so its null check runs
                        // only when the status matches; a null callback leaves Sync out.
                        if (status == ResponseStatus.READY_TO_SEND && (onSyncClick = this.onSyncClick) != null) {
                            composerImpl.b0(-845599534);
                            q_2 syncModifier = t1_2.a();
                            // Example: isSyncing false with canSync false gives a Sync button with
                            // its enabled flag set to false.
                            boolean syncEnabled = !((ResponseQueueUiState) uiState.getValue()).isSyncing && this.canSync;
                            boolean zChanged2 = composerImpl.g(onSyncClick);
                            Object objRememberedValue3 = composerImpl.N();
                            if (zChanged2 || objRememberedValue3 == emptyMarker) {
                                objRememberedValue3 = new p9_2(onSyncClick, 28, selectionState);
                                composerImpl.l0(objRememberedValue3);
                            }
                            Dimensions.actionButton("Sync", (x8.a_2) objRememberedValue3, syncModifier, syncEnabled, false, ButtonStyle.Primary, buttonSize, composerImpl, 1769478, 16);
                            composerImpl.r(false);
                        } else {
                            composerImpl.b0(-845148019);
                            composerImpl.r(false);
                        }
                        // Pairs with the b0 that opened the hasDrafts branch.
                        composerImpl.r(false);
                    } else if (!((List) selectedResponses.getValue()).isEmpty()) {
                        composerImpl.b0(-845055515);
                        ButtonSize buttonSize = ButtonSize.Small;
                        q_2 selectAllModifier = t1_2.a();
                        boolean zChanged3 = composerImpl.g(selectedResponses);
                        Object objRememberedValue4 = composerImpl.N();
                        if (zChanged3 || objRememberedValue4 == emptyMarker) {
                            objRememberedValue4 = new p9_2(selectedResponses, 29, selectionState);
                            composerImpl.l0(objRememberedValue4);
                        }
                        Dimensions.actionButton("Select all", (x8.a_2) objRememberedValue4, selectAllModifier, false, false, buttonStyle, buttonSize, composerImpl, 1769478, 24);
                        composerImpl.r(false);
                    } else {
                        composerImpl.b0(-844687731);
                        composerImpl.r(false);
                    }
                    // r(true) pairs with the row's f0; the r(false) that follows pairs with the b0
                    // opened before the row.
                    composerImpl.r(true);
                    composerImpl.r(false);
                } else {
                    composerImpl.b0(1911156110);
                    composerImpl.r(false);
                }
            } else {
                composerImpl.b0(1911156110);
                composerImpl.r(false);
            }
        } else {
            composerImpl.V();
        }
        return f0_2.a;
    }
}
