package app.util

import app.datetime.DateRangeValidator
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/** This ISO "yyyy-MM-dd" text as a date, or null when it is not one. */
fun String.toDateOrNull(): LocalDate? = DateRangeValidator.parseDate(this)

/** This ISO "yyyy-MM-ddTHH:mm" text as a date and time, or null when it is not one. */
fun String.toDateTimeOrNull(): LocalDateTime? = DateRangeValidator.parseDateTime(this)
