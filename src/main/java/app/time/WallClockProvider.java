/*
 * Dagger factory that returns a new WallClock on every get call, through one shared factory
 * instance.
 */
package app.time;

import dagger.internal.Factory;

public final class WallClockProvider implements Factory {
	@Override
	public final Object get() {
		return new WallClock();
	}

	public static final class Instance {
		public static final WallClockProvider INSTANCE = new WallClockProvider();
	}
}
