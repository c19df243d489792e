/*
 * Draws one row of a lazy list of forms. invoke gets the item scope, the row index, the composer
 * and a change mask. It looks up the FormWithProject at that index in $items and marks it pinned
 * when its form id is in $pinnedIds. It marks it selected when the id is in the current value of
 * $selectedIds. Both flags go to FormsComposables.FormListItem with a remembered toggle action and
 * a remembered open action.
 */
package app.forms2;

import app.forms.FormWithProject;
import app.forms.FormsViewModel;
import app.menu.FormAction;
import app.menu.SelectionToggleAction;

import app.ui.action.Composer;
import app.ui.action.ComposerCompanion;
import app.ui.action.ComposerImpl;
import app.ui.action.EmptyMarker;
import app.ui.action.ReadableState;
import app.ui.action.StateProvider;

import functions.ItemRenderer;
import functions.NoArgAction;

import java.util.List;
import java.util.Set;

import kotlin.Unit;

import lazy.LazyItemScope;

public final class FormListItem implements ItemRenderer {
    public final List $items;
    public final Set $pinnedIds;
    public final boolean $selectable;
    public final FormsViewModel $actions;
    public final StateProvider $selectedIds;

    public FormListItem(List list, Set set, boolean selectable, FormsViewModel formsViewModel, StateProvider provider) {
        this.$items = list;
        this.$pinnedIds = set;
        this.$selectable = selectable;
        this.$actions = formsViewModel;
        this.$selectedIds = provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i;
        // When bits 6 of the incoming mask are clear, the scope's change state was not given, so
        // it is checked here: 4 means changed and 2 means unchanged. Bits 48 do the same for the
        // index with 32 and 16.
        if ((intValue2 & 6) == 0) {
            i = (((ComposerImpl) composer).changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        if ((intValue2 & 48) == 0) {
            i |= ((ComposerImpl) composer).changedInt(intValue) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The second argument compares bits 147 against 146. For example, a mask of 18 (both
        // inputs unchanged, bit 128 clear) gives 18, not 146, so it is true. When shouldExecute
        // returns false the whole row is skipped.
        if (composerImpl.shouldExecute(i & 1, (i & 147) != 146)) {
            // intValue must be a valid index into $items, or List.get throws.
            FormWithProject formWithProject = (FormWithProject) this.$items.get(intValue);
            composerImpl.startReplaceGroup(969067434);
            String id = formWithProject.form.getId();
            Set set = this.$pinnedIds;
            boolean contains = set.contains(id);
            ReadableState selectedIds = this.$selectedIds;
            boolean contains2 = ((Set) selectedIds.getValue()).contains(formWithProject.form.getId());
            // The toggle action is rebuilt only when the pinned set or the item instance changes,
            // or nothing is stored yet. The open action below follows the same rule with the view
            // model and the item.
            boolean changed = composerImpl.changedInstance(set) | composerImpl.changedInstance(formWithProject);
            Object toggle = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.empty;
            if (changed || toggle == empty) {
                toggle = new SelectionToggleAction(set, formWithProject, selectedIds, 2);
                composerImpl.updateRememberedValue(toggle);
            }
            NoArgAction noArgAction = (NoArgAction) toggle;
            FormsViewModel formsViewModel = this.$actions;
            boolean changed2 = composerImpl.changedInstance(formsViewModel) | composerImpl.changedInstance(formWithProject);
            Object open = composerImpl.rememberedValue();
            if (changed2 || open == empty) {
                open = new FormAction(formsViewModel, 8, formWithProject);
                composerImpl.updateRememberedValue(open);
            }
            FormsComposables.FormListItem(formWithProject, contains, contains2, this.$selectable, noArgAction, (NoArgAction) open, composerImpl, 0);
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
