/*
 * Receives the submitted application; SubmitAnalyticsAction calls it after logging analytics.
 */
package app.support

import com.galnobex.credits.back_in_time.domain.model.LorviLioApplication

interface LorviLioApplicationResultListener {
    fun onApplicationResult(application: LorviLioApplication)
}
