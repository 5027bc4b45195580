/*
 * Measures how far a date lies from now and, through the subclass hooks, reduces that gap to whole
 * minutes, hours, days, weeks or 28-day months.
 */
package app.timeago;

import java.util.Date;

import timeunit.DurationUnit;

public abstract class RelativeTime {
    public int amount;
    public final boolean future;
    public DurationUnit unit;

    public RelativeTime(Date date) {
        // Positive for past dates; a date equal to now gives zero and counts as past.
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < 0) {
            this.future = true;
            onFuture(delta);
            return;
        }
        this.future = false;
        onPast(delta);
    }

    public abstract void onFuture(long delta);

    public abstract void onPast(long delta);

    public final void computeUnitAndAmount(long delta) {
        // Thresholds are 1 hour, 1 day, 7 days and 28 days, and amounts truncate: 5,400,000 ms (90
        // minutes) gives HOURS 1, and under a minute gives MINUTES 0.
        if (delta < 3600000) {
            this.unit = DurationUnit.MINUTES;
            this.amount = (int) (delta / 60000);
        } else if (delta < 86400000) {
            this.unit = DurationUnit.HOURS;
            this.amount = (int) (delta / 3600000);
        } else if (delta < 604800000) {
            this.unit = DurationUnit.DAYS;
            this.amount = (int) (delta / 86400000);
        } else if (delta < 2419200000L) {
            this.unit = DurationUnit.WEEKS;
            this.amount = (int) (delta / 604800000);
        } else {
            this.unit = DurationUnit.MONTHS;
            this.amount = (int) (delta / 2419200000L);
        }
    }
}
