/*
 * Draws the body of a forms screen as a composable function. When the forms list is empty, it
 * builds a centred box holding a column with an icon, a title, a subtitle and a Refresh button,
 * and it picks the wording from the search query and the type filter. Otherwise it emits a lazy
 * column whose item content is a FormsListItems object. Both the Refresh callback and that item
 * content are cached in the composer's remembered slots and rebuilt only when their inputs change.
 * The whole body is skipped when the composer reports nothing to do.
 */
package app.forms2;

import app.download.ui.ViewModelAction;
import app.forms.FormManagementUiState;
import app.forms.FormsViewModel;
import app.ui.AppTheme;
import app.ui.FormTheme;
import app.ui.FormsListItems;
import app.ui.IconComponent;
import app.ui.TextComponent;

import buttons.ButtonSize;
import buttons.ButtonStyle;

import app.data.FormTypeFilter;

import functions.Callback0;
import functions.Callback1;
import functions.ComposableFunction3;

import icons.AppIcons;

import java.util.List;
import java.util.Set;

import lang.UnitValue;

import layout.Arrangements;
import layout.Boxes;
import layout.ColumnPolicy;
import layout.Columns;
import layout.ContentPadding;
import layout.FillModifier;
import layout.Paddings;
import layout.SizeModifiers;
import layout.SpacedArrangement;

import lazy.LazyLists;

import locals.LocalMap;

import measure.LayoutPolicy;

import node.NodeFactory;
import node.NodeHashSetter;
import node.NodeSetter;
import node.NodeSetters;

import palette.Palette;

import runtime.ComposeContextImpl;
import runtime.LocalKey;
import runtime.ReadableState;
import runtime.SlotMarker;
import runtime.Slots;
import runtime.StateCell;
import runtime.Updaters;

import strings.StringUtils;

import text.TextStyle2;

import ui.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.ModifierFactory;
import ui.UiModifier;

import util.HashCodeUtils;

import widgets.AppButton;

/**
 * Captures the list data and state cells, and reads the cells' values each time invoke runs.
 */
public final class FormsListContent implements ComposableFunction3 {
    public final List forms;

    public final Set selectedForms;

    public final boolean isFiltered;

    public final FormsViewModel viewModel;

    /**
     * Holds the search text as a String; only the empty state reads it, to choose its messages.
     */
    public final StateCell searchQuery;

    /**
     * Holds a FormTypeFilter that the empty state compares with ALL.
     */
    public final StateCell typeFilter;

    /**
     * Holds a FormManagementUiState whose loading flag is shown on the Refresh button.
     */
    public final StateCell refreshState;

    /**
     * Passed straight into FormsListItems and not checked for changes here.
     */
    public final StateCell itemsState;

    public FormsListContent(List forms, Set selectedForms, boolean isFiltered, FormsViewModel viewModel, StateCell searchQuery, StateCell typeFilter, StateCell refreshState, StateCell itemsState) {
        this.forms = forms;
        this.selectedForms = selectedForms;
        this.isFiltered = isFiltered;
        this.viewModel = viewModel;
        this.searchQuery = searchQuery;
        this.typeFilter = typeFilter;
        this.refreshState = refreshState;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int changed = (Integer) changedArg;
        // For example, a changed value of 16 gives 16 & 0x11 = 16, so shouldRun is false. A value
        // of 17 gives 17, so shouldRun is true.
        boolean shouldRun = (changed & 0x11) != 16;
        ComposeContextImpl composer = (ComposeContextImpl) composerArg;
        // When the composer declines to execute, skipToGroupEnd keeps the output from the previous
        // pass.
        if (composer.shouldExecute(changed & 1, shouldRun)) {
            List forms = this.forms;
            boolean empty = forms.isEmpty();
            FormsViewModel viewModel = this.viewModel;
            SlotMarker emptySlot = Slots.EMPTY;
            if (empty) {
                // Empty state: a centered box holding a column with icon, messages and a refresh button
                composer.startReplaceGroup(-809634510);
                FillModifier fillMaxSize = SizeModifiers.FILL_MAX_SIZE;
                LayoutPolicy boxPolicy = Boxes.measurePolicy(Alignments.CENTER, false);
                int boxHash = Long.hashCode(composer.compositeKeyHash);
                LocalMap boxLocals = composer.currentLocals();
                UiModifier boxModifier = ModifierFactory.materialize(composer, fillMaxSize);
                NodeFactory constructor = NodeSetters.CONSTRUCTOR;
                composer.startNode();
                // A node is created on the first insertion and reused on later passes.
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                // The box node gets its measure policy, locals, hash (set, then applied) and
                // modifier in this order. The column node below repeats the same sequence.
                NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
                Updaters.set(composer, boxPolicy, setMeasurePolicy);
                NodeSetter setLocals = NodeSetters.SET_LOCALS;
                Updaters.set(composer, boxLocals, setLocals);
                Integer boxHashValue = boxHash;
                NodeSetter setHash = NodeSetters.SET_HASH;
                Updaters.set(composer, boxHashValue, setHash);
                NodeHashSetter applyHash = NodeSetters.APPLY_HASH;
                Updaters.update(composer, applyHash);
                NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                Updaters.set(composer, boxModifier, setModifier);
                HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
                ColumnPolicy columnPolicy = Columns.measurePolicy(Arrangements.CENTER, centerHorizontally, composer, 48);
                int columnHash = Long.hashCode(composer.compositeKeyHash);
                LocalMap columnLocals = composer.currentLocals();
                EmptyModifier modifier = EmptyModifier.INSTANCE;
                UiModifier columnModifier = ModifierFactory.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updaters.set(composer, columnPolicy, setMeasurePolicy);
                Updaters.set(composer, columnLocals, setLocals);
                // Hands over both the hash setter and the applier in one call, where the box used
                // two separate Updaters calls.
                HashCodeUtils.setHash(columnHash, composer, setHash, composer, applyHash);
                Updaters.set(composer, columnModifier, setModifier);
                IconComponent.show(AppIcons.emptyIcon(), null, null, Palette.ICON_MUTED, composer, 3120, 4);
                ReadableState searchQuery = this.searchQuery;
                boolean queryBlank = StringUtils.isBlank((String) searchQuery.getValue());
                FormTypeFilter all = FormTypeFilter.ALL;
                ReadableState typeFilter = this.typeFilter;
                // For example, a blank query with filter ALL gives "No forms available", while the
                // query "abc" or any other filter gives "No matching forms".
                String title = queryBlank && (FormTypeFilter) typeFilter.getValue() == all ? "No forms available" : "No matching forms";
                LocalKey themeKey = FormTheme.LOCAL;
                TextStyle2 titleStyle = ((AppTheme) composer.consume(themeKey)).typography.headingStyle;
                TextComponent.show(title, Paddings.padding(modifier, 0.0F, 8, 0.0F, 0.0F, 13), 0L, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0,
                        131068);
                // Recomputes the same condition from fresh state reads, so the subtitle always
                // matches the title.
                String subtitle = StringUtils.isBlank((String) searchQuery.getValue()) && (FormTypeFilter) typeFilter.getValue() == all
                        ? "There are no forms available to download" : "Try adjusting your search or filter";
                TextStyle2 bodyStyle = ((AppTheme) composer.consume(themeKey)).typography.bodyStyle;
                long subtitleColor = ((AppTheme) composer.consume(themeKey)).colors.mutedText;
                TextComponent.show(subtitle, Paddings.padding(modifier, 0.0F, 4, 0.0F, 12, 5), subtitleColor, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 48, 0,
                        131064);
                ButtonSize size = ButtonSize.Small;
                boolean loading = ((FormManagementUiState) this.refreshState.getValue()).loading;
                boolean viewModelChanged = composer.changed(viewModel);
                Object onRefresh = composer.rememberedValue();
                // The callback is rebuilt only when viewModel differs from the last pass or the
                // slot is still empty. Otherwise the same instance is reused.
                if (viewModelChanged || onRefresh == emptySlot) {
                    onRefresh = new ViewModelAction(viewModel, 4);
                    composer.updateRememberedValue(onRefresh);
                }
                AppButton.show("Refresh", (Callback0) onRefresh, null, false, loading, ButtonStyle.Outline, size, composer, 1769478, 12);
                // These three calls close, in reverse order, the column node, the box node and the
                // replace group.
                composer.end(true);
                composer.end(true);
                composer.end(false);
            } else {
                // Lazy list of the forms
                composer.startReplaceGroup(-807372347);
                ContentPadding contentPadding = Paddings.values(0.0F, 12, 1);
                SpacedArrangement spacing = Arrangements.spacedBy(8);
                boolean formsChanged = composer.changed(forms);
                Set selectedForms = this.selectedForms;
                // The non-short-circuit | makes every changed call run on each pass, so the
                // composer sees the same sequence of checks each time.
                boolean anyChanged = formsChanged | composer.changed(selectedForms);
                boolean isFiltered = this.isFiltered;
                boolean needsUpdate = anyChanged | composer.changedFlag(isFiltered) | composer.changed(viewModel);
                Object content = composer.rememberedValue();
                // Rebuilds FormsListItems only if forms, selectedForms, isFiltered or viewModel
                // changed, or the slot is empty.
                if (needsUpdate || content == emptySlot) {
                    FormsListItems items = new FormsListItems(forms, selectedForms, isFiltered, viewModel, itemsState);
                    composer.updateRememberedValue(items);
                    content = items;
                }
                // The remembered FormsListItems serves as the lazy column's item-content callback,
                // with items spaced 8 apart.
                LazyLists.column(null, null, contentPadding, spacing, null, null, false, null, (Callback1) content, composer, 24960);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
