/*
 * Draws the list item at a given index. It looks up the response, checks whether its id is in the
 * selected set, builds three click handlers and hands them all to
 * FormResponseContentKt.showFormStatus. The first handler is a SelectionToggleAction driven by
 * hasTopBar, the second a ResponseSelectAction driven by isSelectable, and the third a
 * MenuActionDispatcher built from the response and selectedIds. Each handler is rebuilt only when
 * one of its own inputs changes or nothing has been stored yet.
 */
package app.ui.formresponses;

import app.menu.MenuActionDispatcher;

import com.elvovik.dimescollect.domain.model.FormResponse;

import app.ui.action.f1_2;
import app.ui.action.k0_2;
import app.ui.action.m_2;

import i8.f0_2;

import java.util.List;
import java.util.Set;

import x8.q_2;
import x8.r_2;

/**
 * Renders a single form response item in a lazy list.
 */
public final class FormResponseItem implements r_2 {
    public final List responses;
    public final ResponseStatus status;
    public final boolean hasTopBar;
    public final q_2 onItemClick;
    public final boolean isSelectable;
    public final f1_2 selectedIds;

    public FormResponseItem(List responses, ResponseStatus status, boolean hasTopBar, q_2 onItemClick, boolean isSelectable, f1_2 selectedIds) {
        this.responses = responses;
        this.status = status;
        this.hasTopBar = hasTopBar;
        this.onItemClick = onItemClick;
        this.isSelectable = isSelectable;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        f0.c_2 itemScope = (f0.c_2) obj;
        int index = ((Number) obj2).intValue();
        m_2 composer = (m_2) obj3;
        int changedFlags = ((Number) obj4).intValue();
        int flags;
        // When the caller left bits 1 and 2 clear, the composer's check on itemScope fills them
        // with 4 or 2; bits 4 and 5 are filled the same way from index with 32 or 16.
        if ((changedFlags & 6) == 0) {
            flags = (((k0_2) composer).g(itemScope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= ((k0_2) composer).e(index) ? 32 : 16;
        }
        // 0x93 keeps bits 0, 1, 4 and 7; drawing may be skipped only at 146, which means scope 2,
        // index 16, bit 7 set and bit 0 clear.
        boolean shouldRender = (flags & 0x93) != 146;
        int selfChanged = flags & 1;
        k0_2 composerImpl = (k0_2) composer;
        if (composerImpl.S(selfChanged, shouldRender)) {
            // index must lie within responses, or get throws.
            FormResponse response = (FormResponse) this.responses.get(index);
            composerImpl.b0(2141346889);
            f1_2 selectedIds = this.selectedIds;
            // Membership is checked on every pass by the response's id, so the flag follows the
            // current contents of selectedIds.
            boolean isSelected = ((Set) selectedIds.getValue()).contains(response.getId());
            boolean hasTopBar = this.hasTopBar;
            // A change to any of the four inputs forces a new SelectionToggleAction.
            boolean zChanged = composerImpl.h(hasTopBar) | composerImpl.i(response) | composerImpl.g(this.onItemClick);
            boolean isSelectable = this.isSelectable;
            boolean zChanged2 = zChanged | composerImpl.h(isSelectable);
            Object objRememberedValue = composerImpl.N();
            e1.e_2 emptyMarker = e1.l_2.a;
            if (zChanged2 || objRememberedValue == emptyMarker) {
                // hasTopBar fills the wasSelected slot and isSelectable the isDraft slot. With
                // hasTopBar true a click toggles the id in the selected set; otherwise onItemClick
                // receives the form id, the response id and isSelectable.
                SelectionToggleAction onClick = new SelectionToggleAction(hasTopBar, response, this.onItemClick, isSelectable, selectedIds);
                composerImpl.l0(onClick);
                objRememberedValue = onClick;
            }
            x8.a_2 onClickAction = (x8.a_2) objRememberedValue;
            // Example: isSelectable changing from false to true rebuilds this handler, which then
            // does nothing when invoked, since mode 0 acts only when its flag is false.
            boolean zChanged3 = composerImpl.h(isSelectable) | composerImpl.i(response);
            Object objRememberedValue2 = composerImpl.N();
            if (zChanged3 || objRememberedValue2 == emptyMarker) {
                objRememberedValue2 = new ResponseSelectAction(isSelectable, response, selectedIds);
                composerImpl.l0(objRememberedValue2);
            }
            x8.a_2 selectAction = (x8.a_2) objRememberedValue2;
            boolean zChanged4 = composerImpl.i(response);
            Object objRememberedValue3 = composerImpl.N();
            if (zChanged4 || objRememberedValue3 == emptyMarker) {
                objRememberedValue3 = new MenuActionDispatcher(response, 14, selectedIds);
                composerImpl.l0(objRememberedValue3);
            }
            x8.a_2 menuAction = (x8.a_2) objRememberedValue3;
            FormResponseContentKt.showFormStatus(response, this.status, isSelected, hasTopBar, onClickAction, selectAction, menuAction, composerImpl, 0);
            composerImpl.r(false);
        } else {
            composerImpl.V();
        }
        return f0_2.a;
    }
}
