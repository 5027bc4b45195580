package app.notifications.trigger

import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy

/**
 * Settings every notification work request starts from: expedited, so it runs at once (with the
 * workers' foreground notification where the system needs one), as ordinary work when out of quota.
 */
object WorkRequestDefaults {
    @JvmStatic
    fun applyDefaults(builder: OneTimeWorkRequest.Builder) {
        builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
    }
}
