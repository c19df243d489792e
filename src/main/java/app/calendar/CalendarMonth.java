/*
 * Immutable value that describes one month for a week grid: year, month, number of days, the cells
 * before day one, and the span of UTC milliseconds it covers. The constructor derives the end
 * bound once from the start and the day count. equals, hashCode and toString work only on the five
 * constructor inputs, because the end follows from them.
 */
package app.calendar;

public final class CalendarMonth {
    public final int year;
    public final int month;
    public final int numberOfDays;
    public final int daysFromStartOfWeekToFirstOfMonth;
    public final long startUtcTimeMillis;
    public final long endUtcTimeMillis;

    public CalendarMonth(int year, int month, int numberOfDays, int daysFromStartOfWeekToFirstOfMonth, long startUtcTimeMillis) {
        this.year = year;
        this.month = month;
        this.numberOfDays = numberOfDays;
        this.daysFromStartOfWeekToFirstOfMonth = daysFromStartOfWeekToFirstOfMonth;
        this.startUtcTimeMillis = startUtcTimeMillis;
        // Inclusive last millisecond of the month: start plus days times 86,400,000, minus one.
        // For a 30-day month starting at 0 this is 2,591,999,999. The long cast before the
        // multiply keeps it from overflowing int, since 31 times 86,400,000 exceeds
        // Integer.MAX_VALUE.
        this.endUtcTimeMillis = (long) numberOfDays * 86400000L + startUtcTimeMillis - 1L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CalendarMonth)) {
            return false;
        } else {
            CalendarMonth that = (CalendarMonth) other;
            if (this.year != that.year) {
                return false;
            } else if (this.month != that.month) {
                return false;
            } else if (this.numberOfDays != that.numberOfDays) {
                return false;
            } else if (this.daysFromStartOfWeekToFirstOfMonth != that.daysFromStartOfWeekToFirstOfMonth) {
                return false;
            } else {
                return this.startUtcTimeMillis == that.startUtcTimeMillis;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each field that equals compares feeds this 31-multiplier chain, so equal months always
        // hash alike; endUtcTimeMillis is left out because it follows from the other fields.
        int result = Integer.hashCode(this.year);
        result = result * 31 + this.month;
        result = result * 31 + this.numberOfDays;
        result = result * 31 + this.daysFromStartOfWeekToFirstOfMonth;
        return result * 31 + Long.hashCode(this.startUtcTimeMillis);
    }

    @Override
    public final String toString() {
        int year = this.year;
        int month = this.month;
        int numberOfDays = this.numberOfDays;
        int daysFromStart = this.daysFromStartOfWeekToFirstOfMonth;
        long startMillis = this.startUtcTimeMillis;
        StringBuilder builder = new StringBuilder();
        // The output lists only the five stored inputs; the derived end bound is not printed.
        builder.append("CalendarMonth(year=").append(year).append(", month=").append(month).append(", numberOfDays=").append(numberOfDays).append(", daysFromStartOfWeekToFirstOfMonth=").append(daysFromStart).append(", startUtcTimeMillis=").append(startMillis).append(")");
        return builder.toString();
    }

}
