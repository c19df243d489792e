/*
 * Emits one of two composable bodies through a single Function2 callable, chosen by kind, which
 * each constructor fixes. Kind 0 builds a box carrying a remembered action modifier, then, inside
 * a group tagged with provider's integer, a clickable inner box that runs the content callback
 * with scope. Kind 1 builds, only for a non-empty item list, a padded full-width row with a
 * "Select all" button and a destructive delete button whose label and enabled flag follow the
 * selection set and uiState's deleting flag. Both bodies read the changed bits, skip when the
 * composer allows, cache click handlers in remembered slots and close their groups in reverse
 * order.
 */
package app.ui;

import app.coroutines.CoroutineScope;
import app.dimens.Dimensions;
import app.forms.FormManagementUiState;
import app.forms.FormsViewModel;
import app.functions.ConditionalAction;
import app.functions.Function2;
import app.functions.NoArgAction;
import app.lang.Unit;
import app.model.StateHolder;
import app.ui.action.Composer;
import app.ui.action.ComposerCompanion;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import app.ui.action.EmptyMarker;
import app.ui.action.MutableState;
import app.ui.action.StateProvider;
import app.ui.color.ColorFactory;
import app.ui.core.Alignment;
import app.ui.core.AlignmentCompanion;
import app.ui.core.BoxLayout;
import app.ui.core.Modifier;
import app.ui.core.ModifierCompanion;
import app.ui.measure.ActionModifiers;
import app.ui.measure.MeasurePolicy;
import app.ui.modifiers.ComposableModifiers;
import app.ui.node.ComposeNodeCallbacks;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeInitializer;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeValueSetter;
import app.ui.runtime.CompositionLocalMap;
import app.ui.runtime.ResultCallback;
import app.ui.style.ButtonSize;
import app.ui.style.ButtonStyle;
import app.util.HashCodeUtils;
import com.russhwolf.settings.ActionInvoker;
import layout.ArrangementHolder;
import layout.BoxMeasurePolicies;
import layout.CrossAxisAlignment;
import layout.RowMeasurePolicies;
import layout.RowMeasurePolicy;
import layout.SizeModifiers;
import layout.Spacers;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SelectionBarContent implements Function2 {
    // Selects which of the two composable bodies invoke runs.
    public final int kind;
    public final StateProvider selection;
    public final MutableState uiState;
    /**
     * These Object fields hold different types per kind. For kind 0, items and provider are
     * MutableState, content is a ResultCallback and scope is a Placeholder. For kind 1, items is a
     * List, provider a CoroutineScope, content a FormsViewModel and scope a StateProvider. invoke
     * casts them by kind, so a wrong type fails there with ClassCastException.
     */
    public final Object items;
    public final Object provider;
    public final Object content;
    public final Object scope;

    /**
     * Sets kind 0, the box body that hosts the content callback.
     */
    public SelectionBarContent(StateProvider selection, StateHolder uiState, StateHolder items, MutableState provider, ResultCallback content, Placeholder scope) {
        this.kind = 0;
        this.selection = selection;
        this.uiState = uiState;
        this.items = items;
        this.provider = provider;
        this.content = content;
        this.scope = scope;
    }

    /**
     * Sets kind 1, the selection action bar body.
     */
    public SelectionBarContent(List items, CoroutineScope provider, FormsViewModel content, StateProvider selection, StateProvider uiState, StateProvider scope) {
        this.kind = 1;
        this.items = items;
        this.provider = provider;
        this.content = content;
        this.selection = selection;
        this.uiState = uiState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        // Any kind other than 0 falls to the default branch, the action bar.
        switch (kind) {
            case 0: {
                MutableState items = (MutableState) this.items;
                MutableState provider = (MutableState) this.provider;
                ResultCallback content = (ResultCallback) this.content;
                Placeholder scope = (Placeholder) this.scope;
                Composer composer = (Composer) composerParam;
                int changedBits = (Integer) changedParam;
                // The low two bits of changedBits decide skipping. If they equal 2, notSkipping is
                // false, shouldExecute may return false and control goes to skipToGroupEnd; bit 0
                // is passed on as flags. For example, changedBits 2 gives notSkipping false and
                // flags 0, while 3 gives true and 1.
                boolean notSkipping = (changedBits & 3) != 2;
                int flags = changedBits & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(flags, notSkipping)) {
                    // On first composition the slot holds ComposerCompanion.Empty, so the
                    // TextFieldUpdater is created once and stored. Later passes reuse that
                    // instance with the selection it captured then.
                    Object rememberedValue = impl.rememberedValue();
                    EmptyMarker emptyMarker = ComposerCompanion.Empty;
                    if (rememberedValue == emptyMarker) {
                        rememberedValue = new TextFieldUpdater(this.selection, 2);
                        impl.updateRememberedValue(rememberedValue);
                    }
                    ConditionalAction action = (ConditionalAction) rememberedValue;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    Modifier modifier = ActionModifiers.withAction(modifierCompanion, action);
                    Alignment alignment = AlignmentCompanion.TopStart;
                    // The outer box lays out its children at TopStart and carries the remembered
                    // action through ActionModifiers.withAction.
                    MeasurePolicy measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(alignment, false);
                    int hashCode = Long.hashCode(impl.compositeKeyHash);
                    CompositionLocalMap localMap = impl.currentCompositionLocalMap();
                    Modifier composedModifier = BoxLayout.materialize(impl, modifier);
                    ComposeNodeSetters.Companion.getClass();
                    ComposeNodeFactory constructor = ComposeNodeCallbacks.Constructor;
                    // startNode must come before the setters below. createNode runs only while
                    // inserting; otherwise the existing node is reused and the setters update it.
                    impl.startNode();
                    if (impl.inserting) {
                        impl.createNode(constructor);
                    } else {
                        impl.useNode();
                    }
                    ComposeValueSetter setMeasurePolicy = ComposeNodeCallbacks.SetMeasurePolicy;
                    // The measure policy, composition locals, key hash, initializer and modifier
                    // are applied to the node just started, in this order for both boxes.
                    ComposerUpdater.set(impl, measurePolicy, setMeasurePolicy);
                    ComposeValueSetter setLocalMap = ComposeNodeCallbacks.SetResolvedCompositionLocals;
                    ComposerUpdater.set(impl, localMap, setLocalMap);
                    Integer integer = hashCode;
                    ComposeValueSetter setCompositeKeyHash = ComposeNodeCallbacks.SetCompositeKeyHash;
                    ComposerUpdater.set(impl, integer, setCompositeKeyHash);
                    ComposeNodeInitializer initializer = ComposeNodeCallbacks.Initializer;
                    ComposerUpdater.init(impl, initializer);
                    ComposeValueSetter setModifier = ComposeNodeCallbacks.SetModifier;
                    ComposerUpdater.set(impl, composedModifier, setModifier);
                    // Opens a replaceable group tagged with provider's current integer; the
                    // endGroup(false) below closes it, between the two node closings.
                    impl.startReplaceableGroupWithValue(-1350495383, ((Number) provider.getValue()).intValue());
                    MutableState uiState = this.uiState;
                    // Uses | rather than || so both changed calls run whatever the first returns.
                    // The SelectionUpdater is rebuilt when uiState or items changes, or on first
                    // composition.
                    boolean needsUpdate = impl.changed(uiState) | impl.changed(items);
                    Object rememberedValue2 = impl.rememberedValue();
                    if (needsUpdate || rememberedValue2 == emptyMarker) {
                        rememberedValue2 = new SelectionUpdater(uiState, items, 1);
                        impl.updateRememberedValue(rememberedValue2);
                    }
                    // The inner box is clickable with that updater and is aligned TopStart like
                    // the outer one.
                    Modifier clickableModifier = ColorFactory.clickable(modifierCompanion, (ConditionalAction) rememberedValue2);
                    MeasurePolicy measurePolicy1 = BoxMeasurePolicies.boxMeasurePolicy(alignment, false);
                    int hashCode1 = Long.hashCode(impl.compositeKeyHash);
                    CompositionLocalMap localMap1 = impl.currentCompositionLocalMap();
                    Modifier composedModifier1 = BoxLayout.materialize(impl, clickableModifier);
                    impl.startNode();
                    if (impl.inserting) {
                        impl.createNode(constructor);
                    } else {
                        impl.useNode();
                    }
                    ComposerUpdater.set(impl, measurePolicy1, setMeasurePolicy);
                    ComposerUpdater.set(impl, localMap1, setLocalMap);
                    // HashCodeUtils.setCompositeHash receives the key-hash setter and the
                    // initializer that the outer box applied one call at a time.
                    HashCodeUtils.setCompositeHash(hashCode1, impl, setCompositeKeyHash, impl, initializer);
                    ComposerUpdater.set(impl, composedModifier1, setModifier);
                    // The caller's content runs inside the inner box with scope as its first
                    // argument and 6 as its changed value.
                    content.invoke(scope, impl, Integer.valueOf(6));
                    // The closings mirror the openings in reverse: inner node, then the provider
                    // group, then the outer node. Dropping or reordering one leaves the composer's
                    // group nesting unbalanced.
                    impl.endGroup(true);
                    impl.endGroup(false);
                    impl.endGroup(true);
                } else {
                    // On a skipped pass the nodes emitted earlier are left as they are.
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Collection items = (List) this.items;
                CoroutineScope provider = (CoroutineScope) this.provider;
                FormsViewModel content = (FormsViewModel) this.content;
                StateProvider scope = (StateProvider) this.scope;
                Composer composer = (Composer) composerParam;
                int changedBits = (Integer) changedParam;
                boolean notSkipping = (changedBits & 3) != 2;
                int flags = changedBits & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(flags, notSkipping)) {
                    // An empty list emits no row, only an empty replaceable group with its own
                    // key, so each branch still opens and closes one group.
                    if (!items.isEmpty()) {
                        impl.startReplaceableGroup(-1371426491);
                        // The row fills the width with padding of 16, spaces its children 8 apart
                        // and centers them vertically.
                        Modifier paddedModifier = CrossAxisAlignment.padding(ComposableModifiers.fillMaxWidth(impl, SizeModifiers.INSTANCE), 16);
                        RowMeasurePolicy rowMeasurePolicy = RowMeasurePolicies.rowMeasurePolicy(ArrangementHolder.spacedBy(8), AlignmentCompanion.CenterVertically, impl, 6);
                        int hashCode = Long.hashCode(impl.compositeKeyHash);
                        CompositionLocalMap localMap = impl.currentCompositionLocalMap();
                        Modifier composedModifier = BoxLayout.materialize(impl, paddedModifier);
                        ComposeNodeSetters.Companion.getClass();
                        ComposeNodeFactory constructor = ComposeNodeCallbacks.Constructor;
                        impl.startNode();
                        if (impl.inserting) {
                            impl.createNode(constructor);
                        } else {
                            impl.useNode();
                        }
                        ComposeValueSetter setMeasurePolicy = ComposeNodeCallbacks.SetMeasurePolicy;
                        ComposerUpdater.set(impl, rowMeasurePolicy, setMeasurePolicy);
                        ComposeValueSetter setLocalMap = ComposeNodeCallbacks.SetResolvedCompositionLocals;
                        ComposerUpdater.set(impl, localMap, setLocalMap);
                        ComposeValueSetter setCompositeKeyHash = ComposeNodeCallbacks.SetCompositeKeyHash;
                        ComposerUpdater.set(impl, hashCode, setCompositeKeyHash);
                        ComposerUpdater.init(impl, ComposeNodeCallbacks.Initializer);
                        ComposeValueSetter setModifier = ComposeNodeCallbacks.SetModifier;
                        ComposerUpdater.set(impl, composedModifier, setModifier);
                        ButtonSize size = ButtonSize.Small;
                        Modifier spacer = Spacers.spacer();
                        // The Select all handler captures items and selection. It is rebuilt only
                        // when items changes by value or on first composition.
                        boolean itemsChanged = impl.changedValue(items);
                        Object rememberedValue = impl.rememberedValue();
                        MutableState selection = this.selection;
                        EmptyMarker emptyMarker = ComposerCompanion.Empty;
                        if (itemsChanged || rememberedValue == emptyMarker) {
                            rememberedValue = new ActionDispatcher2(items, 20, selection);
                            impl.updateRememberedValue(rememberedValue);
                        }
                        // Passes false in the two flag positions where the delete button passes
                        // enabled and deleting, and uses the outline style at small size.
                        Dimensions.button("Select all", (NoArgAction) rememberedValue, spacer, false, false, ButtonStyle.Outline, size, impl, 1769478, 24);
                        // With an empty selection the label is plain "Delete". Otherwise the set's
                        // size goes to HashCodeUtils.wrapCount between "Delete (" and ")", so
                        // three selected entries pass the count 3.
                        String label = ((Set) selection.getValue()).isEmpty() ? "Delete"
                                : HashCodeUtils.wrapCount(((Set) selection.getValue()).size(), "Delete (", ")");
                        Modifier deleteModifier = Spacers.spacer();
                        boolean empty = ((Collection) (Set) selection.getValue()).isEmpty();
                        MutableState uiState = this.uiState;
                        // Delete is enabled only with a non-empty selection and no delete in
                        // progress. For example, {a, b} with isDeleting false enables it, while
                        // isDeleting true disables it whatever is selected; deleting is also
                        // passed on separately.
                        boolean enabled = !empty && !((FormManagementUiState) uiState.getValue()).isDeleting;
                        boolean deleting = ((FormManagementUiState) uiState.getValue()).isDeleting;
                        // The delete handler is rebuilt only when provider or content changes by
                        // value, or on first composition; changes to selection or scope alone do
                        // not rebuild it.
                        boolean changedProviderOrContent = impl.changedValue(provider) | impl.changedValue(content);
                        Object rememberedValue2 = impl.rememberedValue();
                        if (changedProviderOrContent || rememberedValue2 == emptyMarker) {
                            ActionInvoker invoker = new ActionInvoker(provider, content, selection, scope, 5);
                            impl.updateRememberedValue(invoker);
                            rememberedValue2 = invoker;
                        }
                        Dimensions.button(label, (NoArgAction) rememberedValue2, deleteModifier, enabled, deleting, ButtonStyle.Destructive, null, impl, 196608, 64);
                        // Closes the row node, then the replaceable group opened for the non-empty
                        // case.
                        impl.endGroup(true);
                        impl.endGroup(false);
                    } else {
                        impl.startReplaceableGroup(-1369718794);
                        impl.endGroup(false);
                    }
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
