package app.time;

import ib.b_2;

/**
 * Each get() returns a new WallClock; callers needing one shared provider use Instance.INSTANCE.
 */
public final class WallClockProvider implements b_2 {
	@Override
	public final Object get() {
		return new WallClock();
	}

	public static final class Instance {
		public static final WallClockProvider INSTANCE = new WallClockProvider();
	}
}
