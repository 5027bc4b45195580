/*
 * Clock that reports milliseconds since boot, deep sleep included, from
 * SystemClock.elapsedRealtime.
 */
package app.time;

import android.os.SystemClock;

public final class ElapsedRealtimeClock implements Clock {
	@Override
	public final long getTime() {
		return SystemClock.elapsedRealtime();
	}
}
