/*
 * Records one timestamped event against the session shared on ActiveCardProcessor. Depending on
 * the gap since the previous event, it starts, extends or replaces that session. A gap above the
 * timeout flushes the old session through RemoteDatabaseAdapter and initialises a new one. Every
 * path then stores the timestamp and calls track.
 */
package app.link

import android.content.Context
import app.config.RemoteConfig
import app.crash.ShieldedObjects
import app.progress.AppContext

class SessionTrackTask(val appContext: Context,
                       val eventName: String,
                       val timestamp: Long): Runnable {
    override fun run() {
        if (ShieldedObjects.isIgnored(this)) {
            return
        }

        try {
            val lastTs = ActiveCardProcessor.session?.lastTimestamp

            if (ActiveCardProcessor.session == null) {
                ActiveCardProcessor.session = Session(timestamp, null)

                RemoteDatabaseAdapter.init(eventName, ActiveCardProcessor.key, appContext)
            } else if (lastTs != null) {
                // Timestamps are compared in milliseconds against a timeout given in seconds. With
                // the default of 60, a gap of 90000 restarts the session, 1500 increments count,
                // and 500 only updates lastTimestamp.
                val diffSec = timestamp - lastTs
                // check is this session diff is more than timeout between two sessions ?
                // if yes after flushing need create new session
                val timeout = RemoteConfig.load(AppContext.get())?.timeoutSeconds ?: 60
                if (diffSec > timeout * 1000) {
                    RemoteDatabaseAdapter.flush(eventName, ActiveCardProcessor.session, ActiveCardProcessor.key)
                    RemoteDatabaseAdapter.init(eventName, ActiveCardProcessor.key, appContext)
                    ActiveCardProcessor.session = Session(timestamp, null)
                } else if (diffSec > 1000) {
                    // check action diff from prev action (more than 1 sec)
                    ActiveCardProcessor.session?.let { it.count++ }
                }
            }

            // This runs even when no branch above ran, so the next event measures its gap from
            // this one.
            ActiveCardProcessor.session?.lastTimestamp = timestamp
            ActiveCardProcessor.session?.track()
        } catch (e: Throwable) {
            ShieldedObjects.reportCrash(this, e)
        }
    }
}
