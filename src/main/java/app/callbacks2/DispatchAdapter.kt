/*
 * Produces a result chosen by kind. As a function, kind 0 unwraps a ResultHolder, and every other
 * kind casts its input to UserProfile, ignores it, and returns a single over an empty profile
 * source. As a player event, kind is passed on to the listener.
 */
package app.callbacks2

import app.account.proto.UserProfile
import app.functional2.ThrowingFunction
import holder.ResultHolder
import com.google.android.exoplayer2.util.ListenerSet as ListenerQueue
import profile.ProfileSources
import scheduling.SchedulerConfig
import single.SourceSingle

class DispatchAdapter(val kind: Int) : ThrowingFunction<Any?, Any?>, ListenerQueue.Event<Any?> {

    override fun apply(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val e = o as ResultHolder
                e.unwrap()
            }
            else -> {
                val userProfile = o as UserProfile
                val scheduler = SchedulerConfig.defaultScheduler
                val single = SourceSingle<Any?>(ProfileSources.EmptyProfileSource<Any?>())
                // When no default scheduler is set, the single is returned as built, without
                // subscribeOn.
                if (scheduler != null) single.subscribeOn(scheduler) else single
            }
        }
    }

    override fun invoke(o: Any) {
        // kind doubles as the repeat mode handed to the listener
        val l = o as com.google.android.exoplayer2.Player.Listener
        l.onRepeatModeChanged(kind)
    }
}
