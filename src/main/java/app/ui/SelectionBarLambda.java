/*
 * Serves three composable lambdas from one class. The constructor used fixes kind and stores its
 * arguments in shared Object fields, which invoke casts back for that kind. Kind 0 forwards to
 * FileSelectionPanel.render and kind 1 to TooltipHelper.TooltipWithTransition, both with fixed
 * flag words. Kind 2, while files are selected in selection mode, draws a padded column with a
 * Select all button and a Download button whose label and enabled state follow the set held in the
 * state field.
 */
package app.ui;

import button.ButtonSize;
import button.ButtonVariant;
import composition.CompositionLocalMap;
import composition.ResultCallback;
import app.forms.FormsViewModel;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layout.ArrangementHolder;
import layout.ColumnPolicies;
import layout.ColumnScope;
import layout.MeasurePolicy;
import layout.ModifierFactory;
import layout.PaddingModifiers;
import layout.SizeModifiersKt;
import node.ComposeNodeCallbacks;
import node.ComposeNodeFactory;
import popup.PositionProvider;
import app.ui.action.Composer;
import runtime.ComposerCompanion;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import runtime.EmptyValue;
import runtime.MutableStateHolder;
import app.ui.action.StateProvider;
import style.AdaptiveModifiers;
import ui.AlignmentCompanion;
import ui.BoxLayout;
import ui.Modifier;
import util.Strings;
import widgets.Buttons;

public final class SelectionBarLambda implements Function2 {
    /**
     * The fields are untyped so each kind can reuse them; what each holds depends on kind, and a
     * mismatched cast in invoke throws ClassCastException.
     */
    public final Object primary;
    public final Object secondary;
    public final Object selection;
    public final Object handler;
    public final boolean inSelectionMode;
    public final Object state;
    public final int kind;

    /**
     * Kind 2. The state holder's value must be a Set, because invoke casts getValue() to Set.
     */
    public SelectionBarLambda(List selectedFiles, boolean inSelectionMode, Set selectedIds, List onSelectAll, FormsViewModel viewModel, MutableStateHolder onFileClick) {
        this.kind = 2;
        primary = selectedFiles;
        this.inSelectionMode = inSelectionMode;
        secondary = selectedIds;
        selection = onSelectAll;
        handler = viewModel;
        state = onFileClick;
    }

    /**
     * Kind 0; the fields are read back in the order of FileSelectionPanel.render's parameters.
     */
    public SelectionBarLambda(ResultCallback selectedFiles, Function0 onSelectAll, Modifier modifier, boolean inSelectionMode, SelectionHandler onFileClick, ColumnScope fileDownloadViewModel, int kind) {
        this.kind = 0;
        primary = selectedFiles;
        secondary = onSelectAll;
        selection = modifier;
        this.inSelectionMode = inSelectionMode;
        handler = onFileClick;
        state = fileDownloadViewModel;
    }

    /**
     * Kind 1; primary and secondary are filled in the reverse order of the parameters, and invoke
     * reads them back the same way.
     */
    public SelectionBarLambda(PositionProvider onExtend, ResultCallback onSelect, ItemFactory onCreate, Modifier angle, boolean useCenteredArrow, ResultCallback onPlacementUserWeightWidthJustify, int kind) {
        this.kind = 1;
        secondary = onExtend;
        primary = onSelect;
        handler = onCreate;
        selection = angle;
        inSelectionMode = useCenteredArrow;
        state = onPlacementUserWeightWidthJustify;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ResultCallback selectedFiles = (ResultCallback) primary;
                Function0 onSelectAll = (Function0) secondary;
                Modifier modifier = (Modifier) selection;
                SelectionHandler onFileClick = (SelectionHandler) handler;
                ColumnScope fileDownloadViewModel = (ColumnScope) state;
                Composer fdc = (Composer) p1;
                // A fixed flags word of 7 is used, and p2 is not read in this branch.
                int upd = ComposerUpdater.updateChangedFlags(7);
                FileSelectionPanel.render(selectedFiles, onSelectAll, modifier, inSelectionMode, onFileClick, fileDownloadViewModel, fdc, upd);
                return Unit.INSTANCE;
            }
            case 1: {
                PositionProvider anchor = (PositionProvider) secondary;
                ResultCallback onSelect = (ResultCallback) primary;
                ItemFactory onCreate = (ItemFactory) handler;
                Modifier angle = (Modifier) selection;
                ResultCallback resultCallback = (ResultCallback) state;
                Composer composer = (Composer) p1;
                // A fixed flags word is used here too, and p2 is not read.
                int changedInt = 100663345;
                int changed = ComposerUpdater.updateChangedFlags(changedInt);
                TooltipHelper.TooltipWithTransition(anchor, onSelect, onCreate, angle, inSelectionMode, resultCallback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                List selectedFiles = (List) primary;
                Set selectedIds = (Set) secondary;
                List onSelectAll = (List) selection;
                FormsViewModel viewModel = (FormsViewModel) handler;
                StateProvider onFileClick = (MutableStateHolder) state;
                ComposerImpl p1c = (ComposerImpl) p1;
                // p2 carries the caller's changed flags as an Integer. For example, flags 2 makes
                // shouldRun false, so the body may be skipped, while 0 or 3 make it true.
                int changedFlags = (Integer) p2;
                boolean shouldRun = (changedFlags & 3) != 2;
                if (p1c.shouldExecute(changedFlags & 1, shouldRun)) {
                    // Each branch opens and closes its own replace group key, so the group
                    // structure stays balanced in both states.
                    if (!selectedFiles.isEmpty() && inSelectionMode) {
                        p1c.startReplaceGroup(1681055890);
                        // The column is full width through adaptive sizing and padded by 16, with
                        // children spaced by 8 and aligned to the start.
                        Modifier modifier1 = PaddingModifiers.padding(AdaptiveModifiers.adaptive(p1c, SizeModifiersKt.FillMaxWidth), 16);
                        MeasurePolicy measurePolicy = ColumnPolicies.rememberColumnPolicy(ArrangementHolder.spacedBy(8), AlignmentCompanion.Start, p1c, 6);
                        // The key hash, locals and materialized modifier are captured before
                        // startNode so they can be applied to the node.
                        int currentCompositeKeyHash = Long.hashCode(p1c.compositeKeyHash);
                        CompositionLocalMap currentCtx = p1c.currentCompositionLocalMap();
                        Modifier layoutColumnModifier = BoxLayout.materialize(p1c, modifier1);
                        ComposeNodeFactory nodeFactory = ComposeNodeCallbacks.Constructor;
                        // A new node is built only while inserting, and the existing one is reused
                        // otherwise. The setters then run in a fixed order, with Init between the
                        // key hash and the modifier.
                        p1c.startNode();
                        if (p1c.inserting) {
                            p1c.createNode(nodeFactory);
                        } else {
                            p1c.useNode();
                        }
                        ComposerUpdater.set(p1c, measurePolicy, ComposeNodeCallbacks.SetMeasurePolicy);
                        ComposerUpdater.set(p1c, currentCtx, ComposeNodeCallbacks.SetResolvedCompositionLocals);
                        ComposerUpdater.set(p1c, currentCompositeKeyHash, ComposeNodeCallbacks.SetCompositeKeyHash);
                        ComposerUpdater.init(p1c, ComposeNodeCallbacks.Init);
                        ComposerUpdater.set(p1c, layoutColumnModifier, ComposeNodeCallbacks.SetModifier);
                        ButtonSize buttonSize = ButtonSize.Small;
                        Modifier selectAllModifier = ModifierFactory.create();
                        // The Select all action is rebuilt when either collection instance
                        // changes; it also receives the state holder and code 10.
                        boolean changed = p1c.changedInstance(selectedFiles) | p1c.changedInstance(selectedIds);
                        Object next = p1c.rememberedValue();
                        EmptyValue empty = ComposerCompanion.Empty;
                        if (changed || next == empty) {
                            next = new SelectionAction(selectedFiles, selectedIds, onFileClick, 10);
                            p1c.updateRememberedValue(next);
                        }
                        Buttons.button("Select all", (Function0) next, selectAllModifier, false, false, ButtonVariant.Outline, buttonSize, p1c, 1769478, 24);
                        // The label is plain "Download" for an empty set; otherwise it comes from
                        // Strings.formatCount with the set size and the two affixes.
                        String str = ((Set) onFileClick.getValue()).isEmpty() ? "Download" : Strings.formatCount(((Set) onFileClick.getValue()).size(), "Download (", ")");
                        Modifier downloadModifier = ModifierFactory.create();
                        // The Download button is enabled only when at least one id is selected.
                        boolean notEmpty = !((Set) onFileClick.getValue()).isEmpty();
                        // The Download action is keyed on the onSelectAll and viewModel instances
                        // and built with code 11.
                        boolean downloadChanged = p1c.changedInstance(onSelectAll) | p1c.changedInstance(viewModel);
                        Object downloadAction = p1c.rememberedValue();
                        if (downloadChanged || downloadAction == empty) {
                            downloadAction = new SelectionAction(onSelectAll, viewModel, onFileClick, 11);
                            p1c.updateRememberedValue(downloadAction);
                        }
                        Buttons.button(str, (Function0) downloadAction, downloadModifier, notEmpty, false, null, null, p1c, 0, 112);
                        // end(true) closes the column node and end(false) the replace group,
                        // mirroring startReplaceGroup followed by startNode.
                        p1c.end(true);
                        p1c.end(false);
                    } else {
                        p1c.startReplaceGroup(1682523337);
                        p1c.end(false);
                    }
                } else {
                    // On skip, the previously composed content is kept.
                    p1c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
