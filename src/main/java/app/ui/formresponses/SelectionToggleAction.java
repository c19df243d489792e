/*
 * Click handler for one response. With wasSelected true it replaces the set in selectedIds with
 * the result of N or P on the response's id, chosen by whether the id is already present.
 * Otherwise it calls onToggle with the form id, the response id and isDraft boxed as a Boolean.
 */
package app.ui.formresponses;

import com.elvovik.dimescollect.domain.model.FormResponse;

import app.ui.action.f1_2;

import i8.f0_2;

import j8.i0_2;

import java.util.Set;

import x8.q_2;

/**
 * In selection mode toggles the response's id in the selected set; otherwise passes
 * the form id, response id and draft flag to {@code onToggle}.
 */
public final class SelectionToggleAction implements x8.a_2 {
    public final boolean wasSelected;
    public final FormResponse response;
    public final q_2 onToggle;
    /**
     * Only forwarded to onToggle; it has no effect while wasSelected is true.
     */
    public final boolean isDraft;
    public final f1_2 selectedIds;

    public SelectionToggleAction(boolean wasSelected, FormResponse response, q_2 onToggle, boolean isDraft, f1_2 selectedIds) {
        this.wasSelected = wasSelected;
        this.response = response;
        this.onToggle = onToggle;
        this.isDraft = isDraft;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke() {
        if (this.wasSelected) {
            f1_2 stateFlow = selectedIds;
            Set set = (Set) stateFlow.getValue();
            FormResponse formResponse = this.response;
            String id = formResponse.getId();
            if (set.contains(id)) {
                set = i0_2.N(set, id);
            } else {
                set = i0_2.P(set, id);
            }
            // The result of N or P is stored back through setValue, and that is the value later
            // reads of selectedIds return.
            stateFlow.setValue(set);
        } else {
            String formId = this.response.getFormId();
            String id2 = this.response.getId();
            Boolean boolValueOf = Boolean.valueOf(this.isDraft);
            this.onToggle.invoke(formId, id2, boolValueOf);
        }
        return f0_2.a;
    }
}
