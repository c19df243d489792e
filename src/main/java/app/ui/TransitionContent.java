/*
 * Content callback for an animated switch between display modes. For the mode being shown, it
 * composes the calendar picker when the mode value is 0, the text date input when it is 1, and
 * nothing for any other value. Both content branches read the same captured selected date, date
 * callback, model, range, selection state, colors and state. Only the picker takes displayedMonth
 * and onMonthChange, and only the input takes pickerStyle.
 */
package app.ui;

import animation.ContentScope;
import app.calendar.CalendarModel;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import ranges.YearRange;
import selection.DateFilter;

public final class TransitionContent implements Function4 {
    public final Long selectedDate;
    public final long displayedMonth;
    public final Function1 onDateSelected;
    public final Function1 onMonthChange;
    public final CalendarModel model;
    public final YearRange range;
    public final SelectionState selection;
    public final PickerSettings colors;
    public final PickerColors state;
    public final DateFilter pickerStyle;

    public TransitionContent(Long selectedDate, long displayedMonth, Function1 onDateSelected, Function1 onMonthChange, CalendarModel model, YearRange range, SelectionState selection, PickerSettings colors, PickerColors state, DateFilter pickerStyle) {
        this.selectedDate = selectedDate;
        this.displayedMonth = displayedMonth;
        this.onDateSelected = onDateSelected;
        this.onMonthChange = onMonthChange;
        this.model = model;
        this.range = range;
        this.selection = selection;
        this.colors = colors;
        this.state = state;
        this.pickerStyle = pickerStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the mode and the composer drive the result. The scope is cast but not used, and the
        // trailing int is unboxed but ignored.
        ContentScope scope = (ContentScope) obj;
        DisplayMode mode = (DisplayMode) obj2;
        Composer composer = (Composer) obj3;
        ((Integer) obj4).intValue();
        int i = mode.value;

        Long l2 = selectedDate;
        Function1 onNotePicked = onDateSelected;
        CalendarModel model = this.model;
        YearRange range = this.range;
        SelectionState textStyle = selection;
        PickerSettings colors = this.colors;
        PickerColors state = this.state;

        // Each branch wraps its content in a replaceable group with its own key, so the composed
        // state for one mode is kept apart from another's. The fallback still opens and closes an
        // empty group, so every mode produces exactly one group.
        if (i == 0) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(1567031954);
            Transitions.pickerContent(l2, displayedMonth, onNotePicked, onMonthChange, model, range, textStyle, colors, state, impl, 0);
            impl.endReplaceableGroup(false);
        } else if (i == 1) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(1567050592);
            DateInput.inputContent(l2, onNotePicked, model, range, textStyle, colors, state, pickerStyle, impl, 0);
            impl.endReplaceableGroup(false);
        } else {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceableGroup(1334373351);
            impl.endReplaceableGroup(false);
        }

        return Unit.INSTANCE;
    }
}
