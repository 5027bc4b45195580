/*
 * Computes unit and amount only for future dates, from the absolute delta; past dates leave them
 * unset.
 */
package app.timeago;

import java.util.Date;

public final class FutureRelativeTime extends RelativeTime {
    public FutureRelativeTime(Date date) {
        super(date);
    }

    public final void onFuture(long delta) {
        computeUnitAndAmount(Math.abs(delta));
    }

    public final void onPast(long delta) {
    }
}
