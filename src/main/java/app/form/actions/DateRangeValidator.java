/*
 * Decides which days and years a date picker may offer by comparing them with two bound strings,
 * parsed again on every call. isSelectableDate checks one day; isSelectableYear compares only the
 * year of each bound, so the two agree on whole years but not inside a boundary year.
 */
package app.form.actions;

import app.datetime.DateUtils;
import app.ui.SelectableDates;

import kotlinx.datetime.LocalDate;

/**
 * SelectableDates that only allows dates and years within the configured min/max range.
 * A missing or unparsable bound does not restrict the selection.
 */
public final class DateRangeValidator implements SelectableDates {

    public final String minDate;
    public final String maxDate;

    public DateRangeValidator(String minDate, String maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    @Override
    public final boolean isSelectableDate(long utcTimeMillis) {
        LocalDate date = DateUtils.dateFromEpochMillis(utcTimeMillis);
        String minDate = this.minDate;
        if (minDate != null) {
            LocalDate minLocalDate = DateUtils.parseDate(minDate);
            // Both bounds are inclusive: only a strictly earlier day is rejected, so the min day
            // itself stays selectable.
            if (minLocalDate != null && date.compareTo(minLocalDate) < 0) {
                return false;
            }
        }
        String maxDate = this.maxDate;
        if (maxDate != null) {
            LocalDate maxLocalDate = DateUtils.parseDate(maxDate);
            if (maxLocalDate != null && date.compareTo(maxLocalDate) > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isSelectableYear(int year) {
        Integer minYear = null;
        if (this.minDate != null) {
            LocalDate minLocalDate = DateUtils.parseDate(this.minDate);
            minYear = minLocalDate != null ? minLocalDate.getYear() : null;
        }
        Integer maxYear = null;
        if (this.maxDate != null) {
            LocalDate maxLocalDate = DateUtils.parseDate(this.maxDate);
            maxYear = maxLocalDate != null ? maxLocalDate.getYear() : null;
        }
        // A year is kept if any of its days can fall in range: with a min in the middle of a year,
        // that year stays selectable though its early days do not.
        if (minYear != null && year < minYear) return false;
        if (maxYear != null && year > maxYear) return false;
        return true;
    }
}
