package app.time;

import ib.b_2;

/**
 * Each get() returns a new ElapsedRealtimeClock; Instance.INSTANCE holds the shared provider.
 */
public final class ElapsedClockProvider implements b_2 {
	@Override
	public final Object get() {
		return new ElapsedRealtimeClock();
	}

	public static final class Instance {
		public static final ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
	}
}
