/*
 * Implements a two-argument composable callback in two modes, chosen by the constructor used. Mode
 * 0 builds a horizontally scrolling lazy list of months. It finds the month index for today and
 * for the millisecond value, picks an initial scroll position, and hands a cached MonthListContent
 * item builder to TextListUtils.lazyRow over a modifier with a background painted on it. Mode 1
 * reruns Transitions.monthList with the same captured fields, which is how a restarted composition
 * re-enters that function. Both modes return Unit.
 */
package app.ui;

import calendar.CalendarDate;
import app.calendar.CalendarModel;
import collections.TextListUtils;
import app.ui.action.Composer;
import app.ui.action.ComposerImpl;
import composition.EmptyValue;
import composition.RecomposeFlags;
import foundation.Backgrounds;
import graphics.RectangleShape;
import graphics.Shapes;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.Arrangements;
import layout.SpacedArrangement;
import layout.VerticalArrangement;
import lazylist.ItemProvider;
import lazylist.ListBehavior;
import lazylist.ListStates;
import modifiers.Modifier;
import ranges.YearRange;
import selection.DateFilter;

public final class CalendarContent implements Function2 {
    /**
     * Set by the constructor: the first constructor sets 0 and the second sets 1. invoke treats
     * any value other than 0 as mode 1.
     */
    public final int kind;
    public final CalendarModel model;
    public final long value;
    public final YearRange range;
    public final Modifier modifier;
    public final PickerColors state;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final DateFilter pickerStyle;
    public final Function1 onDateSelected;
    public final PickerSettings colors;

    public CalendarContent(CalendarModel model, long value, YearRange range, Modifier modifier, PickerColors state, Function0 onPrevious, Function0 onNext, DateFilter pickerStyle, Function1 onDateSelected, PickerSettings colors) {
        this.kind = 0;
        this.model = model;
        this.value = value;
        this.range = range;
        this.modifier = modifier;
        this.state = state;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.pickerStyle = pickerStyle;
        this.onDateSelected = onDateSelected;
        this.colors = colors;
    }

    /**
     * Takes the same values as the first constructor in a different order and selects mode 1. The
     * trailing digit argument is not stored.
     */
    public CalendarContent(Modifier modifier, long value, Function1 onDateSelected, PickerSettings colors, CalendarModel model, YearRange range, PickerColors state, DateFilter pickerStyle, Function0 onPrevious, Function0 onNext, int digit) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
        this.onDateSelected = onDateSelected;
        this.colors = colors;
        this.model = model;
        this.range = range;
        this.state = state;
        this.pickerStyle = pickerStyle;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
    }

    @Override
    public final Object invoke(Object compose, Object millis) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) compose;
                int flags = (Integer) millis;
                // Only the low two bits of the incoming flags feed the skip test. The body runs
                // only when shouldSkip returns true; otherwise the whole group is skipped.
                boolean changedParams = (flags & 3) != 2;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.shouldSkip(flags & 1, changedParams)) {
                    CalendarModel selected = this.model;
                    CalendarDate today = selected.today();
                    // start is the month index of the first day of today's month, so it depends
                    // only on the current date and not on value.
                    int start = selected.monthFor(LocalDate.of(today.year, today.month, 1)).index;
                    int index = selected.monthFromMillis(value).index;
                    YearRange range3 = range;
                    // The initial first visible item is index minus range3.first minus 3, clamped
                    // at 0. For example, index 10 and range3.first 2 give 5, while index 4 and
                    // range3.first 2 give -1, which becomes 0.
                    ItemProvider items = ListStates.remember(Math.max(0, index - range3.first - 3), impl, 2);
                    ListBehavior behavior = new ListBehavior();
                    PickerColors stateHolder = state;
                    long color = stateHolder.containerColor;
                    RectangleShape shape = Shapes.RECTANGLE;
                    Modifier background = Backgrounds.background(modifier, color, shape);
                    VerticalArrangement top = Arrangements.TOP;
                    SpacedArrangement spacing = Arrangements.spacedBy(Transitions.monthSpacing);
                    // Every captured input that the item builder uses is checked here. The
                    // non-short-circuit | makes each changed call run on every pass, so the
                    // sequence of checks stays the same whether or not an earlier one reported a
                    // change.
                    boolean changed = impl.changedInstance(range3) | impl.changedInstance(selected);
                    Function0 onPrevious2 = onPrevious;
                    changed = changed | impl.changed(onPrevious2);
                    Function0 onNext2 = onNext;
                    changed = changed | impl.changed(onNext2) | impl.changed(index);
                    DateFilter dateText = pickerStyle;
                    changed = changed | impl.changed(dateText) | impl.changed(start);
                    Function1 onSelect = onDateSelected;
                    changed = changed | impl.changed(onSelect);
                    PickerSettings colors2 = colors;
                    changed = changed | impl.changed(colors2) | impl.changed(stateHolder);
                    Object rangePicker = impl.rememberedValue();
                    // A new MonthListContent is built only when some input changed or nothing was
                    // stored yet. Otherwise the stored instance is reused, so lazyRow receives the
                    // same builder object across passes.
                    if (changed || rangePicker == EmptyValue.INSTANCE) {
                        MonthListContent content = new MonthListContent(range3, selected, onPrevious2, onNext2, index, dateText, start, onSelect, colors2, stateHolder);
                        impl.updateRememberedValue(content);
                        rangePicker = content;
                    }
                    TextListUtils.lazyRow(behavior, background, items, null, spacing, top, null, false, null, (Function1) rangePicker, impl, 1769472);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) compose;
                ((Integer) millis).intValue();
                // The incoming int is unboxed and ignored. The flags passed on come from
                // updateChangedFlags(7) instead.
                int digit = RecomposeFlags.updateChangedFlags(7);
                Transitions.monthList(modifier, value, onDateSelected, colors, model, range, state, pickerStyle, onPrevious, onNext, composer2, digit);
                return Unit.INSTANCE;
            }
        }
    }
}
