/*
 * Draws a read-only picker field inside a box. The field shows the question's answer formatted as
 * a date, or as a date with hours and minutes, and a tap goes to a remembered toggle over the
 * shared picker-visibility state. A line of text appears below the field only when the question's
 * min and max dates produce a range message. Both branches of invoke keep the same order: decide
 * whether to run, emit the box node and set its properties, pick the display text, remember the
 * click action, draw the field, then the optional range text.
 */
package app.form.actions;

import app.datetime.DateUtils;

import app.ui.AppTheme;
import app.ui.FormTheme;
import app.ui.StateToggleAction;
import app.ui.TextComponent;

import app.ui.action.Composer;
import app.ui.action.ComposerEmpty;
import app.ui.action.ComposerImpl;
import app.ui.action.ComposerUpdater;
import app.ui.action.CompositionLocal;
import app.ui.action.StateProvider;

import com.elvovik.dimescollect.domain.model.FormQuestion;

import core.Unit;

import fieldstyles.TextFieldVariant;

import functions.Function2;
import functions.NoArgAction;

import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;

import layout.ArrangementHolder;
import layout.LayoutPolicies;
import layout.MeasurePolicy;
import layout.SizeModifiers;

import locals.CompositionLocalMap;

import modifiers.AlignmentCompanion;
import modifiers.BoxLayout;
import modifiers.Modifier;
import modifiers.ModifierCompanion;

import nodes.ComposeNodeCallbacks;
import nodes.ComposeNodeFactory;

import strings.StringUtils;

import text.TextStyle;

import textfields.TextFields;

/**
 * Picker field for a date (kind 0) or a date and time (any other kind), with the allowed range
 * shown below it when the question has one.
 */
public final class DateTimeFieldContent implements Function2 {
    public final int kind;
    public final String value;
    public final FormQuestion question;
    public final boolean enabled;
    public final StateProvider showDateTimePicker;

    public DateTimeFieldContent(String value, FormQuestion question, boolean enabled, StateProvider showDateTimePicker, int kind) {
        this.kind = kind;
        this.value = value;
        this.question = question;
        this.enabled = enabled;
        this.showDateTimePicker = showDateTimePicker;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Kind 0 handles a date-only question; every other kind handles date and time, with its
        // own default text, formatting and group keys.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                // shouldRun is false only when the low two bits are exactly 2: changed 6 gives
                // shouldRun false and force 0, while 7 gives true and 1. shouldExecute gets both
                // values; when it declines, skipToGroupEnd keeps the previous output.
                boolean shouldRun = (changed & 0x3) != 2;
                int force = changed & 0x1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(force, shouldRun)) {
                    MeasurePolicy measurePolicy = LayoutPolicies.rememberBoxMeasurePolicy(ArrangementHolder.get(8), AlignmentCompanion.TopStart, impl, 0x6);
                    // The 64-bit snapshot id is folded into an int because the key hash is handed
                    // to the node as an int.
                    int compositeKeyHash = Long.hashCode(impl.snapshotId);
                    CompositionLocalMap localMap = impl.currentCompositionLocalMap();
                    Modifier modifier = BoxLayout.materialize(impl, ModifierCompanion.Default);
                    ComposeNodeFactory ctor = ComposeNodeCallbacks.Constructor;
                    impl.startReusableNode();
                    // A node is created only the first time this position is composed; on later
                    // passes the existing node is reused and only the updates below change it.
                    if (impl.inserting) {
                        impl.createNode(ctor);
                    } else {
                        impl.useNode();
                    }
                    // Each updateNode pairs a value with the node setter that applies it; these
                    // run right after the node is created or reused and before the field is drawn.
                    ComposerUpdater.updateNode(impl, measurePolicy, ComposeNodeCallbacks.SetMeasurePolicy);
                    ComposerUpdater.updateNode(impl, localMap, ComposeNodeCallbacks.SetResolvedCompositionLocals);
                    ComposerUpdater.updateNode(impl, compositeKeyHash, ComposeNodeCallbacks.SetCompositeKeyHash);
                    ComposerUpdater.runNodeCallback(impl, ComposeNodeCallbacks.NodeCallback);
                    ComposerUpdater.updateNode(impl, modifier, ComposeNodeCallbacks.SetModifier);
                    FormQuestion question = this.question;
                    String placeholder = question.getPlaceholder();
                    // The default text applies only when the question has no placeholder; a
                    // non-blank answer below replaces either one.
                    if (placeholder == null) {
                        placeholder = "Select date...";
                    }
                    String value = this.value;
                    // A blank answer keeps the placeholder. A non-blank one that parses as a date
                    // is shown in display format; one that does not parse is shown as typed, so an
                    // unreadable stored value stays visible.
                    if (!StringUtils.isBlank(value)) {
                        LocalDate date = DateUtils.parseDate(value);
                        if (date != null) {
                            placeholder = DateUtils.formatDate(date);
                        } else {
                            placeholder = value;
                        }
                    }
                    // The click action lives in the composition slot: it is built only while the
                    // slot is still empty, so every recomposition passes the same instance to the
                    // field.
                    Object onClick = impl.rememberedValue();
                    if (onClick == ComposerEmpty.VALUE) {
                        onClick = new StateToggleAction(showDateTimePicker, 5);
                        impl.updateRememberedValue(onClick);
                    }
                    TextFields.textField(placeholder, (NoArgAction) onClick, SizeModifiers.Default, this.enabled, false, TextFieldVariant.Outline, null, impl, 197040, 0x50);
                    // validateRange returns null when there is nothing to show; any other string
                    // is drawn beneath the field in the theme's body style and text colour.
                    String rangeError = DateUtils.validateRange(question.getMinDate(), question.getMaxDate());
                    if (rangeError == null) {
                        // Each branch opens a group with its own key, so the composer can tell the
                        // with-message and without-message layouts apart when the message appears
                        // or disappears between passes.
                        impl.startReplaceableGroup(1064535507);
                        impl.endReplaceableGroup(false);
                    } else {
                        impl.startReplaceableGroup(1064535508);
                        CompositionLocal themeLocal = FormTheme.themeLocal;
                        TextStyle textStyle = ((AppTheme) impl.consume(themeLocal)).typography.body;
                        TextComponent.text(rangeError, null, ((AppTheme) impl.consume(themeLocal)).colors.text, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 0, 0, 0x1FFFA);
                        impl.endReplaceableGroup(false);
                    }
                    impl.endReplaceableGroup(true);
                } else {
                    // Skipping leaves everything emitted on the previous pass in place.
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                int changed = (Integer) object2;
                boolean shouldRun = (changed & 0x3) != 2;
                int force = changed & 0x1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldExecute(force, shouldRun)) {
                    MeasurePolicy measurePolicy = LayoutPolicies.rememberBoxMeasurePolicy(ArrangementHolder.get(8), AlignmentCompanion.TopStart, impl, 0x6);
                    int compositeKeyHash = Long.hashCode(impl.snapshotId);
                    CompositionLocalMap localMap = impl.currentCompositionLocalMap();
                    Modifier modifier = BoxLayout.materialize(impl, ModifierCompanion.Default);
                    ComposeNodeFactory ctor = ComposeNodeCallbacks.Constructor;
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(ctor);
                    } else {
                        impl.useNode();
                    }
                    ComposerUpdater.updateNode(impl, measurePolicy, ComposeNodeCallbacks.SetMeasurePolicy);
                    ComposerUpdater.updateNode(impl, localMap, ComposeNodeCallbacks.SetResolvedCompositionLocals);
                    ComposerUpdater.updateNode(impl, compositeKeyHash, ComposeNodeCallbacks.SetCompositeKeyHash);
                    ComposerUpdater.runNodeCallback(impl, ComposeNodeCallbacks.NodeCallback);
                    ComposerUpdater.updateNode(impl, modifier, ComposeNodeCallbacks.SetModifier);
                    FormQuestion question = this.question;
                    String placeholder = question.getPlaceholder();
                    if (placeholder == null) {
                        placeholder = "Select date and time...";
                    }
                    String value = this.value;
                    if (!StringUtils.isBlank(value)) {
                        LocalDateTime time = DateUtils.parseDateTime(value);
                        if (time != null) {
                            // The time is shown as the formatted date, a space, then hour and
                            // minute each padded to two digits: hour 9 and minute 5 become 09:05.
                            placeholder = DateUtils.formatDate(time.getDate()) + " "
                                    + StringUtils.padStart(2, String.valueOf(time.getHour())) + ":"
                                    + StringUtils.padStart(2, String.valueOf(time.getMinute()));
                        } else {
                            placeholder = value;
                        }
                    }
                    Object onClick = impl.rememberedValue();
                    if (onClick == ComposerEmpty.VALUE) {
                        onClick = new StateToggleAction(showDateTimePicker, 8);
                        impl.updateRememberedValue(onClick);
                    }
                    TextFields.textField(placeholder, (NoArgAction) onClick, SizeModifiers.Default, this.enabled, false, TextFieldVariant.Outline, null, impl, 197040, 0x50);
                    String rangeError = DateUtils.validateRange(question.getMinDate(), question.getMaxDate());
                    if (rangeError == null) {
                        impl.startReplaceableGroup(-1574630963);
                        impl.endReplaceableGroup(false);
                    } else {
                        impl.startReplaceableGroup(-1574630962);
                        CompositionLocal themeLocal = FormTheme.themeLocal;
                        TextStyle textStyle = ((AppTheme) impl.consume(themeLocal)).typography.body;
                        TextComponent.text(rangeError, null, ((AppTheme) impl.consume(themeLocal)).colors.text, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 0, 0, 0x1FFFA);
                        impl.endReplaceableGroup(false);
                    }
                    impl.endReplaceableGroup(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
