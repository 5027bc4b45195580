/*
 * JobService that reads a token from the job's extras, which buildExtras creates, and posts it
 * through the payment module's REST client on a separate thread. onStartJob returns true so the
 * job stays open until that thread calls jobFinished.
 */
package com.galnobex.mpsdk.firebase

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.PersistableBundle
import app.api.service.AuthApi
import app.wallet.ServiceMode
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.mpsdk.pasapi.rest_2.request.UpdateFcmTokenRequest

/**
 * Uploads a refreshed FCM token to the payment server (pas/update-reg-token) off the main thread;
 * a failed upload asks JobScheduler to retry.
 */
class UpdateFCMTokenService : JobService() {

    override fun onStartJob(params: JobParameters): Boolean {
        // When the extras hold no token, the job ends at once and is not retried.
        val token = params.extras.getString(KEY_TOKEN) ?: return false
        Thread {
            val uploaded = try {
                PaymentModuleImpl.getInstance()!!.restClientNew.retrofit.create(AuthApi::class.java)
                    .updateFCMToken(UpdateFcmTokenRequest(token, ServiceMode.FCM)).execute().isSuccessful
            } catch (e: Exception) {
                dp0.a_2.a.d(e)
                false
            }
            // needsReschedule is true after a failed or thrown upload, so JobScheduler retries
            // under its backoff policy.
            jobFinished(params, !uploaded)
        }.start()
        return true
    }

    /**
     * Returning true asks the system to reschedule a job that is stopped before it calls
     * jobFinished.
     */
    override fun onStopJob(params: JobParameters): Boolean = true

    companion object {
        private const val KEY_TOKEN = "token"

        @JvmStatic
        fun buildExtras(token: String): PersistableBundle =
            PersistableBundle().apply { putString(KEY_TOKEN, token) }
    }
}
