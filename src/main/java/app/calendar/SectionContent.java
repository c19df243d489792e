/*
 * Composable lambda object whose four constructors each store four values in untyped fields and
 * pick a mode; invoke casts the fields back for that mode. Mode 0 emits a Box layout node tagged
 * "Container", draws it through a FieldWrapper, then runs caller content. Modes 1 and 2 remember a
 * click action keyed on their inputs and render a Button. Mode 3 forwards to
 * SyncScreens.SyncScreen. Mode 4 emits a Box with a remembered onPlaced updater, runs content,
 * then renders a ContentSlot. All modes except 3 skip when the change bits show nothing changed.
 */
package app.calendar;

import app.ui.AttachedAlignment;
import app.ui.Button;
import app.ui.FieldWrapper;
import app.ui.SettingState;
import app.ui.TextFieldDefaults;
import app.ui.TextFieldUpdater;
import app.ui.action.ComposerSentinels;
import app.ui.action.ComposerUpdater;
import app.ui.action.StateProvider;
import app.download.ui.ComposableSingletons;
import app.download.ui.DownloadViewModel;
import app.forms.FormsViewModel;
import app.form.actions.QuestionComposables;
import app.settings.SyncScreens;
import app.data.CommonUtils;
import layout.ColumnScope;
import slots.ContentSlot;

public final class SectionContent implements functions.Function2 {
    public final int mode;
    /**
     * Field numbers do not follow constructor parameter order. Several constructors store their
     * arguments crosswise, and invoke reads them back with the same crossing, so a change on
     * either side needs the matching change on the other.
     */
    public final Object field1;
    public final Object field2;
    public final Object field3;
    public final Object field4;

    public SectionContent(SettingState field1, StateProvider field2, StateProvider field3, StateProvider field4) {
        this.mode = 1;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    /**
     * Mode 0 stores its first argument (the StateProvider) in field2 and its AttachedAlignment in
     * field1.
     */
    public SectionContent(StateProvider field1, AttachedAlignment field2, ColumnScope field3, compose.ResultCallback field4) {
        this.mode = 0;
        this.field2 = field1;
        this.field1 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    /**
     * Mode 2 stores the FormsViewModel in field3 and the first StateProvider in field2.
     */
    public SectionContent(DownloadViewModel field1, FormsViewModel field2, StateProvider field3, StateProvider field4) {
        this.mode = 2;
        this.field1 = field1;
        this.field3 = field2;
        this.field2 = field3;
        this.field4 = field4;
    }

    /**
     * The trailing int only tells this overload apart and is not stored. The first action goes to
     * field2 and the second to field1.
     */
    public SectionContent(functions.NoArgAction field1, functions.NoArgAction field2, preferences.SettingsViewModel field3, hooks.SettingsCallbacks field4, int dummy) {
        this.mode = 3;
        this.field2 = field1;
        this.field1 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }

    /**
     * Mode 4 stores the ResultCallback in field4 and the ContentSlot in field3.
     */
    public SectionContent(ui.Modifier field1, StateProvider field2, compose.ResultCallback field3, ContentSlot field4) {
        this.mode = 4;
        this.field1 = field1;
        this.field2 = field2;
        this.field4 = field3;
        this.field3 = field4;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (this.mode) {
            case 0: {
                app.ui.action.Composer c = (app.ui.action.Composer) param1;
                int invalidation = (Integer) param2;
                // A value of 0b10 in the low two bits means no change and no force, so the group
                // can be skipped; 0, 1 or 3 runs the body.
                int bits = (invalidation & 0b11);
                boolean changed = bits != 0b10;
                int force = (invalidation & 0b1);
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) c;
                if (impl.shouldExecute(force, changed)) {
                    ui.Modifier modifier = measure.ModifierUtils.tag(ui.ModifierCompanion.instance, "Container");
                    // Wraps the provider's value getter so the FieldWrapper below can read the
                    // current value through it instead of getting a snapshot taken here.
                    StateValueReference leaf = new StateValueReference(0, 0, StateProvider.class, (StateProvider) this.field2, "value", "getValue()Ljava/lang/Object;");
                    ui.Alignment alignment = ContentBlocks.alignmentFor((AttachedAlignment) this.field1);
                    float elevation = TextFieldDefaults.spacing;
                    FieldWrapper wrapper = new FieldWrapper(leaf, (ColumnScope) this.field3, alignment, 0);
                    ui.Modifier modifier2 = draw.DrawModifiers.draw(modifier, wrapper);

                    measure.MeasurePolicy access = layout.BoxMeasures.boxMeasurePolicy(ui.AlignmentCompanion.value, true);
                    // The node's composite key hash comes from the composer's key, so it is the
                    // same on every pass through this call site.
                    int selfHash = Long.hashCode(impl.key);
                    compose.Density density = impl.currentDensity();
                    ui.Modifier modifier3 = ui.BoxLayout.box(impl, modifier2);

                    // emit the layout node, then set its properties
                    node.ComposeNodeFactory constructor = node.ComposeNodeCallbacks.Constructor;
                    impl.startNode();
                    // inserting is true only when the node is being created; otherwise the
                    // existing node is reused, and the property setters below apply to whichever
                    // node is current.
                    if (impl.inserting) {
                        impl.createNode(constructor);
                    } else {
                        impl.useNode();
                    }

                    // The setters must follow startNode and node creation or reuse, because they
                    // target the node just opened.
                    ComposerUpdater.set(impl, access, node.ComposeNodeCallbacks.SetMeasurePolicy);
                    ComposerUpdater.set(impl, density, node.ComposeNodeCallbacks.SetDensity);
                    ComposerUpdater.set(impl, selfHash, node.ComposeNodeCallbacks.SetCompositeKeyHash);
                    ComposerUpdater.apply(impl, node.ComposeNodeCallbacks.SetUpdate);
                    ComposerUpdater.set(impl, modifier3, node.ComposeNodeCallbacks.SetModifier);

                    compose.ResultCallback content = (compose.ResultCallback) field4;
                    // Caller content is emitted after the node's properties have been set, so it
                    // becomes part of this Box.
                    CommonUtils.invokeAndSetFlag(0, content, impl, true);
                } else {
                    impl.skipToGroupEnd();
                }
                return core.Unit.INSTANCE;
            }

            case 1: {
                SettingState state = (SettingState) this.field1;
                StateProvider provider1 = (StateProvider) this.field2;
                StateProvider provider2 = (StateProvider) this.field3;
                StateProvider provider3 = (StateProvider) this.field4;
                app.ui.action.Composer c = (app.ui.action.Composer) param1;
                int invalidation = (Integer) param2;
                int bits = (invalidation & 0b11);
                boolean changed = bits != 0b10;
                int force = (invalidation & 0b1);
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) c;
                if (impl.shouldExecute(force, changed)) {
                    // remembered action, recreated when the setting state changes
                    boolean dirty = impl.changed(state);
                    Object cached = impl.rememberedValue();
                    // The action is rebuilt when the setting state changed or when no value is
                    // remembered yet (the empty sentinel on first composition); otherwise the
                    // remembered instance is reused.
                    if (dirty || cached == ComposerSentinels.empty) {
                        cached = new com.russhwolf.settings.h_2(state, provider1, provider2, provider3, 2);
                        impl.updateRememberedValue(cached);
                    }
                    functions.NoArgAction action = (functions.NoArgAction) cached;

                    // profile is true only while the setting state holds a non-null value, and it
                    // fills the Button's third argument.
                    boolean profile = state.value() != null;

                    Button.renderWithContent(action, null, profile, null, null, null, QuestionComposables.emptyDateLambda, impl, 805306368, 506);
                } else {
                    impl.skipToGroupEnd();
                }
                return core.Unit.INSTANCE;
            }

            case 2: {
                DownloadViewModel dlModel = (DownloadViewModel) this.field1;
                FormsViewModel formsVM = (FormsViewModel) this.field3;
                StateProvider provider1 = (StateProvider) this.field2;
                StateProvider provider3 = (StateProvider) this.field4;

                app.ui.action.Composer c = (app.ui.action.Composer) param1;
                int invalidation = (Integer) param2;
                int bits = (invalidation & 0b11);
                boolean changed = bits != 0b10;
                int force = (invalidation & 0b1);
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) c;
                if (impl.shouldExecute(force, changed)) {
                    // The non-short-circuit | evaluates both changedInstance checks on every run,
                    // not only the first.
                    boolean dirty = impl.changedInstance(dlModel) | impl.changedInstance(formsVM);
                    Object cached = impl.rememberedValue();
                    if (dirty || cached == ComposerSentinels.empty) {
                        // Only the two view models are keys. provider1 and provider3 are captured
                        // when the action is built and are not checked for change.
                        cached = new com.russhwolf.settings.h_2(dlModel, formsVM, provider1, provider3, 4);
                        impl.updateRememberedValue(cached);
                    }
                    functions.NoArgAction action = (functions.NoArgAction) cached;

                    // In this mode the Button's third argument is always false.
                    boolean profile = false;

                    Button.renderWithContent(action, null, profile, null, null, null, ComposableSingletons.lambda3, impl, 805306368, 510);
                } else {
                    impl.skipToGroupEnd();
                }
                return core.Unit.INSTANCE;
            }

            case 3: {
                functions.NoArgAction snackbar = (functions.NoArgAction) this.field2;
                functions.NoArgAction defaultProvider = (functions.NoArgAction) this.field1;
                preferences.SettingsViewModel vm = (preferences.SettingsViewModel) this.field3;
                hooks.SettingsCallbacks callbacks = (hooks.SettingsCallbacks) this.field4;
                app.ui.action.Composer composer = (app.ui.action.Composer) param1;
                // Mode 3 ignores the incoming bits and never skips; it always calls SyncScreen
                // with flags recomputed from 1.
                int updated = ComposerUpdater.updateChangedFlags(1);

                SyncScreens.SyncScreen(snackbar, defaultProvider, vm, callbacks, composer, updated);
                return core.Unit.INSTANCE;
            }

            default: {
                ui.Modifier modifier = (ui.Modifier) this.field1;
                StateProvider provider = (StateProvider) this.field2;
                compose.ResultCallback content = (compose.ResultCallback) this.field4;
                ContentSlot contentSlot = (ContentSlot) this.field3;

                app.ui.action.Composer c = (app.ui.action.Composer) param1;
                int invalidation = (Integer) param2;
                int bits = (invalidation & 0b11);
                boolean changed = bits != 0b10;
                int force = (invalidation & 0b1);
                app.ui.action.ComposerImpl impl = (app.ui.action.ComposerImpl) c;
                // The early return keeps the skip path away from node emission, so startNode and
                // endNode stay paired.
                if (!impl.shouldExecute(force, changed)) {
                    impl.skipToGroupEnd();
                    return core.Unit.INSTANCE;
                }

                // Remembered with no key: built on first composition and reused on every later
                // pass.
                Object cached = impl.rememberedValue();
                if (cached == ComposerSentinels.empty) {
                    cached = new TextFieldUpdater(provider, 13);
                    impl.updateRememberedValue(cached);
                }
                // Attaches the remembered updater to this Box's placement through onPlaced.
                modifier = measure.ModifierUtils.onPlaced(modifier, (functions.ConditionalAction) cached);
                measure.MeasurePolicy access = layout.BoxMeasures.boxMeasurePolicy(ui.AlignmentCompanion.value, true);
                int selfHash = Long.hashCode(impl.key);
                compose.Density density = impl.currentDensity();
                ui.Modifier modifier2 = ui.BoxLayout.box(impl, modifier);

                node.ComposeNodeFactory constructor = node.ComposeNodeCallbacks.Constructor;
                impl.startNode();
                if (impl.inserting) {
                    impl.createNode(constructor);
                } else {
                    impl.useNode();
                }

                ComposerUpdater.set(impl, access, node.ComposeNodeCallbacks.SetMeasurePolicy);
                ComposerUpdater.set(impl, density, node.ComposeNodeCallbacks.SetDensity);
                ComposerUpdater.set(impl, selfHash, node.ComposeNodeCallbacks.SetCompositeKeyHash);
                ComposerUpdater.apply(impl, node.ComposeNodeCallbacks.SetUpdate);
                ComposerUpdater.set(impl, modifier2, node.ComposeNodeCallbacks.SetModifier);
                // Content runs inside the node opened above, with changed flags 0.
                content.invoke(impl, 0);

                // Each rememberedValue call reads the next slot in order, so this second read gets
                // its own value; swapping the two remember blocks would swap their slot contents.
                cached = impl.rememberedValue();
                if (cached == ComposerSentinels.empty) {
                    cached = new slots.ReadStateAction(provider, 0);
                    impl.updateRememberedValue(cached);
                }
                // The ContentSlot gets a remembered ReadStateAction over the same provider the
                // updater uses.
                contentSlot.render((functions.NoArgAction) cached, impl, 6);
                // Closes the node opened by startNode in this mode.
                impl.endNode(true);
                return core.Unit.INSTANCE;
            }
        }
    }

}
