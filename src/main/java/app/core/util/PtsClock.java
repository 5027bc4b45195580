/*
 * Maps incoming timestamps onto a shared time base by adding an offset that is fixed by the first
 * timestamp after a reset. The value -9223372036854775807 marks "no time" and passes through
 * unchanged. A base of 9223372036854775807 makes the offset 0, so timestamps pass through as
 * given. A base of 9223372036854775806 takes the real base from the value the calling thread
 * stored in nullClock. unwrapTimestamp turns 33-bit 90 kHz ticks into millionths, resolves
 * wrap-around and then calls syncTimestamp, all under the same lock.
 */
package app.core.util;

public final class PtsClock {

    public long lastInput;
    public long baseTimestamp;
    public long offset;

    public final ThreadLocal<Long> nullClock = new ThreadLocal<>();

    public PtsClock(long baseTimestamp) {
        super();
        this.reset(baseTimestamp);
    }

    public final synchronized long syncTimestamp(long timestamp) {
        if (timestamp == -9223372036854775807L)
            return -9223372036854775807L;

        if (this.offset == -9223372036854775807L) {
            long baseTimestamp = this.baseTimestamp;
            if (baseTimestamp == 9223372036854775806L) {
                Long localTime = this.nullClock.get();
                // Throws NullPointerException if the calling thread never stored a value in
                // nullClock.
                localTime.getClass();
                baseTimestamp = localTime;
            }

            this.offset = baseTimestamp - timestamp;
            // Wakes any threads waiting on this clock's monitor now that the offset is known.
            this.notifyAll();
        }

        this.lastInput = timestamp;
        // Example: base 1000 and first timestamp 400 give offset 600, so a later 500 maps to 1100.
        return (this.offset + timestamp);
    }

    public synchronized long unwrapTimestamp(long timestamp) {
        if (timestamp == -9223372036854775807L)
            return -9223372036854775807L;

        // Picks the 33-bit wrap of the 90 kHz timestamp that lies closest to the last input
        if (this.lastInput != -9223372036854775807L) {
            long lastPts = ((this.lastInput * 90000L) / 1000000L);
            // Example: lastPts 9000000000 gives wrap (4294967296 + 9000000000) / 8589934592 = 1,
            // so an input of 100 becomes 8589934692, which is closer than 100.
            long wrap = ((4294967296L + lastPts) / 8589934592L);
            long firstWrapping = (timestamp + ((wrap - 1) * 8589934592L));
            long wrapping = (timestamp + (wrap * 8589934592L));
            if (Math.abs(firstWrapping - lastPts) < Math.abs(wrapping - lastPts))
                timestamp = firstWrapping; else timestamp = wrapping;
        }

        return syncTimestamp((1000000L * timestamp) / 90000L);
    }

    public synchronized long getLastTimestamp() {
        if (this.baseTimestamp == 9223372036854775807L || this.baseTimestamp == 9223372036854775806L)
            return -9223372036854775807L;

        return this.baseTimestamp;
    }

    public synchronized void reset(long baseTimestamp) {
        this.baseTimestamp = baseTimestamp;
        // Any other base leaves the offset unset until the first syncTimestamp call.
        this.offset = baseTimestamp == 9223372036854775807L? 0: -9223372036854775807L;
        this.lastInput = -9223372036854775807L;
    }
}
