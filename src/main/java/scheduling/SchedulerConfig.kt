package scheduling

import io.reactivex.rxjava3.core.Scheduler

/** The scheduler that singles built by the stream helpers subscribe on; none unless one is set. */
object SchedulerConfig {
    @JvmStatic
    var defaultScheduler: Scheduler? = null
}
