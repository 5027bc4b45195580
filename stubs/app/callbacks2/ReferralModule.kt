// Stand-in for Firebase In-App Messaging's campaign cache client under a shortened name: the clock and the application its cache-freshness check reads.
package app.callbacks2

import android.content.Context

class ReferralModule(@JvmField val context: Context, @JvmField val clock: Clock = Clock()) {
    /** The in-app messaging clock: the wall-clock time in milliseconds. */
    open class Clock {
        open fun now(): Long = System.currentTimeMillis()
    }
}
