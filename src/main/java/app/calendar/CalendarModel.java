/*
 * Turns UTC epoch milliseconds, the current date and parsed text into CalendarDate and
 * CalendarMonth values, with each stored millisecond value set to midnight UTC of its day. The
 * constructor reads the locale's first day of the week once. It also builds a list of full and
 * narrow standalone weekday names in the order WeekDays.daysOfWeek yields them. monthFor uses that
 * first day to count the grid cells that come before day one. parseDate passes the shared
 * formatterCache to CalendarHelpers.formatterFor, and returns null instead of throwing when the
 * text does not match the pattern.
 */
package app.calendar;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.enums.EnumEntriesList;

public final class CalendarModel {
    public final Locale locale;
    /**
     * Insertion-ordered map that this model owns and hands to CalendarHelpers.formatterFor on
     * every parse; nothing in this class removes entries from it.
     */
    public final LinkedHashMap<String, DateTimeFormatter> formatterCache;
    public final ArrayList weekdayNames;
    public final int firstDayOfWeek;
    public static final ZoneId utcZone = ZoneId.of("UTC");

    public CalendarModel(Locale locale) {
        this.locale = locale;
        this.formatterCache = new LinkedHashMap<>();
        // ISO day numbering, 1 for Monday through 7 for Sunday; for example, a locale whose week
        // starts on Sunday yields 7.
        this.firstDayOfWeek = WeekFields.of(locale).getFirstDayOfWeek().getValue();
        EnumEntriesList days = WeekDays.daysOfWeek;
        ArrayList names = new ArrayList(days.size());
        int size = days.size();

        // One entry per item of daysOfWeek, so index i follows that list's order, not the locale's
        // first day of the week.
        for (int i = 0; i < size; ++i) {
            DayOfWeek day = (DayOfWeek) days.get(i);
            String fullName = day.getDisplayName(TextStyle.FULL_STANDALONE, locale);
            String narrowName = day.getDisplayName(TextStyle.NARROW_STANDALONE, locale);
            // Each pair holds the full standalone name first and the narrow name second, for
            // example "Monday" and "M" in English.
            names.add(new core.AnswerPair(fullName, narrowName));
        }

        this.weekdayNames = names;
    }

    public final CalendarDate dateFromMillis(long millis) {
        // Reduces the instant to its calendar day in UTC; negative millis give dates before 1970.
        LocalDate date = Instant.ofEpochMilli(millis).atZone(utcZone).toLocalDate();
        // Start-of-day epoch seconds times 1000 gives midnight UTC in millis, so every instant
        // within one day maps to the same value; for example, 1000 ms (00:00:01 on 1970-01-01)
        // yields 0.
        return new CalendarDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 1000L * date.atStartOfDay().toEpochSecond(ZoneOffset.UTC));
    }

    public final CalendarMonth monthFromMillis(long millis) {
        // withDayOfMonth(1) moves to the first of the month, so monthFor measures the offset of
        // day one.
        LocalDate date = Instant.ofEpochMilli(millis).atZone(utcZone).withDayOfMonth(1).toLocalDate();
        return this.monthFor(date);
    }

    public final CalendarMonth monthFor(LocalDate date) {
        // The offset wraps into the range 0..6. Example: a month starting on Wednesday (3) in a
        // Sunday-first locale (7) gives 3 - 7 = -4, plus 7 = 3 leading cells (Sun, Mon, Tue).
        int offset = date.getDayOfWeek().getValue() - this.firstDayOfWeek;
        int daysFromStart;
        if (offset < 0) {
            daysFromStart = offset + 7;
        } else {
            daysFromStart = offset;
        }

        // monthFor does not move the date to day one itself, so a caller passing any other day
        // gets that day's weekday offset and midnight as the start.
        long startMillis = date.atTime(LocalTime.MIDNIGHT).atZone(utcZone).toInstant().toEpochMilli();
        return new CalendarMonth(date.getYear(), date.getMonthValue(), date.lengthOfMonth(), daysFromStart, startMillis);
    }

    public final CalendarDate today() {
        // LocalDate.now() reads the system default zone; that date's midnight is then expressed in
        // UTC, matching what dateFromMillis returns for the same calendar day.
        LocalDate date = LocalDate.now();
        long millis = date.atTime(LocalTime.MIDNIGHT).atZone(utcZone).toInstant().toEpochMilli();
        return new CalendarDate(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), millis);
    }

    /**
     * The locale argument, not the model's own locale field, picks the formatter and its cache
     * entry.
     */
    public final CalendarDate parseDate(String text, String pattern, Locale locale) {
        DateTimeFormatter formatter = CalendarHelpers.formatterFor(pattern, locale, this.formatterCache);

        try {
            LocalDate date = LocalDate.parse(text, formatter);
            long millis = date.atTime(LocalTime.MIDNIGHT).atZone(utcZone).toInstant().toEpochMilli();
            return new CalendarDate(date.getYear(), date.getMonth().getValue(), date.getDayOfMonth(), millis);
        } catch (DateTimeParseException e) {
            // Null is the only signal of unparseable text, so callers must check for it before
            // use.
            return null;
        }
    }

    @Override
    public final String toString() {
        return "CalendarModel";
    }

}
