/*
 * Holds one shared list of DayOfWeek entries; CalendarModel walks it to build weekday names.
 */
package app.calendar;

import java.time.DayOfWeek;

import app.enums.EnumEntriesList;

public abstract class WeekDays {
    public static final EnumEntriesList daysOfWeek = vectors.ImageVectorFactory.enumEntries(DayOfWeek.values());
}
