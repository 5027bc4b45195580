/*
 * Dagger factory that creates a new ElapsedRealtimeClock on every get call, through one shared
 * factory instance.
 */
package app.time;

import dagger.internal.Factory;

public final class ElapsedClockProvider implements Factory {
	@Override
	public final Object get() {
		return new ElapsedRealtimeClock();
	}

	public static final class Instance {
		public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
	}
}
