/*
 * Builds user-facing date-range messages and parses ISO-style date, date-time and
 * epoch-millisecond input into kotlinx-datetime values. In both validateRange and checkBounds, a
 * bound string that fails to parse counts as absent, so a malformed bound never produces an error
 * by itself.
 */
package app.datetime

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

internal object DateRangeValidator {

    /**
     * Describes the allowed range without checking any date, and returns null when neither bound
     * parses.
     */
    fun validateRange(minDate: String?, maxDate: String?): String? {
        val min = minDate?.let(::parseDate)
        val max = maxDate?.let(::parseDate)
        return when {
            min != null && max != null -> "Date must be between ${formatDate(min)} and ${formatDate(max)}"
            min != null -> "Date must be on or after ${formatDate(min)}"
            max != null -> "Date must be on or before ${formatDate(max)}"
            else -> null
        }
    }

    /**
     * For example, 2024-03-05 gives "Mar 5, 2024": the enum name MARCH is title-cased and then cut
     * to three letters.
     */
    fun formatDate(date: LocalDate): String {
        val monthName = date.month.name.lowercase()
            .replaceFirstChar { it.uppercase() }
        val shortMonth = monthName.take(3)
        return "$shortMonth ${date.dayOfMonth}, ${date.year}"
    }

    /**
     * Returns null instead of throwing on malformed input.
     */
    fun parseDate(value: String): LocalDate? = runCatching {
        LocalDate.parse(value)
    }.getOrNull()

    fun parseDateTime(value: String): LocalDateTime? = runCatching {
        LocalDateTime.parse(value)
    }.getOrNull()

    /**
     * Converts in UTC, so a timestamp near midnight can fall on a different day than the local
     * clock shows.
     */
    fun dateFromEpochMillis(millis: Long): LocalDate =
        Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.UTC).date

    fun checkBounds(
        date: LocalDate,
        minDate: String?,
        maxDate: String?
    ): String? {
        // Both bounds are inclusive, and the minimum is checked first.
        minDate?.let {
            val min = parseDate(it) ?: return@let
            if (date < min) {
                return "Date must be on or after ${formatDate(min)}"
            }
        }
        maxDate?.let {
            val max = parseDate(it) ?: return@let
            if (date > max) {
                return "Date must be on or before ${formatDate(max)}"
            }
        }
        return null
    }
}
