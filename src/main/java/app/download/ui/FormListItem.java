/*
 * Draws one downloaded form row for a lazy list, given an item scope, an index, a composer and
 * change flags. It takes the form at that index and formats its download time through navigation.
 * It checks whether the form's id is in the selectedIds set, then passes these to
 * DownloadedFormItem with two cached callbacks: a SelectionToggle over selectedIds and a
 * FormDownloadAction over scope, viewModel, the form and uiState.
 */
package app.download.ui;

import app.forms.FormsViewModel;

import app.menu.SelectionToggle;

import com.elvovik.dimescollect.domain.model.DownloadedForm;

import app.ui.action.f1_2;
import app.ui.action.k0_2;

import i8.f0_2;

import java.util.List;
import java.util.Set;

import rb.c0_2;

public final class FormListItem implements x8.r_2 {

    public final List items;
    public final e9.g_2 navigation;
    public final boolean isEnabled;
    public final c0_2 scope;
    public final FormsViewModel viewModel;
    public final f1_2 selectedIds;
    public final f1_2 uiState;

    public FormListItem(FormsViewModel viewModel, f1_2 selectedIds, f1_2 uiState, e9.g_2 navigation, List items, c0_2 scope, boolean isEnabled) {
        this.items = items;
        this.navigation = navigation;
        this.isEnabled = isEnabled;
        this.scope = scope;
        this.viewModel = viewModel;
        this.selectedIds = selectedIds;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {

        f0.c_2 itemScope = (f0.c_2) a;

        int index = ((Number) b).intValue();

        e1.m_2 composer = (e1.m_2) c;
        int changedFlags = ((Number) d).intValue();

        // Bits 6 describe the item scope and bits 48 describe the index. When either pair is
        // clear, the composer is asked, and 4 or 32 is recorded for a change, or 2 or 16 for no
        // change.
        if ((changedFlags & 6) == 0) {
            boolean changed = ((k0_2) composer).g(itemScope);
            changedFlags |= changed ? 4 : 2;
        }

        if ((changedFlags & 48) == 0) {
            changedFlags |= ((k0_2) composer).e(index) ? 32 : 16;
        }

        // 147 is 128 + 16 + 2 + 1. For example, flags 146 give 146 & 147 = 146, so false is
        // passed, while any other combination of those bits passes true.
        boolean perf = (changedFlags & 147) != 146;
        int flags = changedFlags & 1;
        k0_2 composerImpl = (k0_2) composer;

        if (!composerImpl.S(flags, perf)) {
            composerImpl.V();
            return f0_2.a;
        }

        // The index must be within items, because List.get throws IndexOutOfBoundsException
        // otherwise.
        DownloadedForm form = (DownloadedForm) this.items.get(index);

        composerImpl.b0(-1854200350);

        // navigation is used as a one-argument function here: it receives getDownloadedAt() and
        // its result must be a String.
        String downloadedAt = (String) ((x8.l_2) this.navigation).invoke(form.getDownloadedAt());

        // The row counts as selected only when the Set held in selectedIds contains this form's
        // id, and it is re-read on every pass.
        boolean selected = ((Set) this.selectedIds.getValue()).contains(form.getFormId());

        boolean changed = composerImpl.i(form);
        Object slot = composerImpl.N();

        e1.e_2 emptySlot = e1.l_2.a;

        // The toggle is rebuilt when i reports a different form, so a reused row never toggles the
        // id of the form it showed before.
        if (changed || slot == emptySlot) {

            slot = new SelectionToggle(form, 7, this.selectedIds);
            composerImpl.l0(slot);
        }

        x8.a_2 onToggle = (x8.a_2) slot;

        c0_2 scope = this.scope;

        FormsViewModel viewModel = this.viewModel;

        boolean scopeChanged = composerImpl.i(scope);
        boolean viewModelChanged = composerImpl.i(viewModel);
        boolean formChanged = composerImpl.i(form);

        // The non-short-circuit | makes all three i calls run on every pass, even when an earlier
        // one already reports a change.
        changed = scopeChanged | viewModelChanged | formChanged;
        slot = composerImpl.N();

        if (changed || slot == emptySlot) {

            // uiState is handed to FormDownloadAction as its download state holder.
            slot = new FormDownloadAction(scope, viewModel, form, this.uiState);
            composerImpl.l0(slot);
        }

        x8.a_2 onDownload = (x8.a_2) slot;

        DownloadsComposables.DownloadedFormItem(
                form,
                downloadedAt,
                selected,
                this.isEnabled,
                onToggle,
                onDownload,
                composerImpl,
                0
        );

        // This closes the group opened with b0(-1854200350) before the row was built.
        composerImpl.r(false);

        return f0_2.a;
    }
}
