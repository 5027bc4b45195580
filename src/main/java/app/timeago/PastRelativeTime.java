/*
 * Computes unit and amount only for past or current dates; future ones leave them unset.
 */
package app.timeago;

import java.util.Date;

public final class PastRelativeTime extends RelativeTime {
    public PastRelativeTime(Date date) {
        super(date);
    }

    public final void onFuture(long delta) {
    }

    public final void onPast(long delta) {
        computeUnitAndAmount(delta);
    }
}
