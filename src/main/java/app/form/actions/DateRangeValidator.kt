package app.form.actions

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import app.datetime.DateRangeValidator as DateUtils

/**
 * SelectableDates that only allows dates and years within the configured min/max range.
 * A missing or unparsable bound does not restrict the selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DateRangeValidator(val minDate: String?, val maxDate: String?) : SelectableDates {

    // Both bounds are inclusive: a date equal to min or max is selectable.
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val date = DateUtils.dateFromEpochMillis(utcTimeMillis)
        minDate?.let(DateUtils::parseDate)?.let { if (date < it) return false }
        maxDate?.let(DateUtils::parseDate)?.let { if (date > it) return false }
        return true
    }

    // Only the year of each bound is compared.
    override fun isSelectableYear(year: Int): Boolean {
        minDate?.let(DateUtils::parseDate)?.let { if (year < it.year) return false }
        maxDate?.let(DateUtils::parseDate)?.let { if (year > it.year) return false }
        return true
    }
}
