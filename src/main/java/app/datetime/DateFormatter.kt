package app.datetime

import java.text.DateFormat
import java.util.Date

/** Dates of the response cards: a medium date with a short time, in the device's locale and zone. */
object DateFormatter {
    fun format(millis: Long): String = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(millis))
}
