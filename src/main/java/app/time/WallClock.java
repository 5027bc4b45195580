/*
 * Clock that reports wall-clock time as milliseconds since the Unix epoch.
 */
package app.time;

public final class WallClock implements Clock {
	@Override
	public final long getTime() {
		return System.currentTimeMillis();
	}
}
