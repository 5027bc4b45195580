package timing

import android.os.Handler

/**
 * Runs [timeoutRunnable] on [handler] once five minutes pass while the timer is [enabled] and
 * [armed]; each arm change re-posts it.
 */
class AutoStopTimer(@JvmField val handler: Handler, @JvmField val timeoutRunnable: Runnable) {
    @JvmField
    var armed = false

    @JvmField
    var enabled = false

    /** The timer's owner as arm changes reach it; [outer] is the timer. */
    class Owner(@JvmField val outer: AutoStopTimer)
}
