/*
 * Serves two callbacks over three untyped fields. The link listener always hands some link to the
 * supplied function and stores it under referral_link. The success listener passes the result
 * string on to a LoggingListener.
 */
package app.callbacks2

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.galnobex.R
import app.settings2.AppPreferences as PreferencesManager
import io.branch.referral.Branch
import io.branch.referral.BranchError

class ReferralLinkCallback(val callback: Any?, val context: Any?, val extra: Any?) : OnSuccessListener<Any?>,
    Branch.BranchLinkCreateListener {
    override fun onLinkCreate(url: String?, error: BranchError?) {
        val onReady = callback as (String) -> Unit
        val appContext = context as Context
        val referralCode = extra as String
        if (error == null) {
            // With no error, the url is asserted non-null, so a null url throws before onReady
            // runs or anything is stored.
            onReady(url!!)
            com.sylatix.mpsdk.implementation.y_2.h(PreferencesManager().preferences, "referral_link", url)
        } else {
            val baseLink = appContext.getString(R.string.branchBaseLink)
            val link = String.format("https://%s/%s", baseLink, referralCode)
            onReady(link)
            com.sylatix.mpsdk.implementation.y_2.h(PreferencesManager().preferences, "referral_link", link)
        }
    }

    /**
     * Once the installation id is known, the in-app message's dismissal is logged (Firebase In-App
     * Messaging's dismissal logger, a stand-in here).
     */
    override fun onSuccess(result: Any?) {
        listeners.LoggingListener(3, callback as inappmessaging.MetricsLogger, context as model.DisplayedMessage,
            extra as eventproto.Dismissal.Type?).onSuccess(result as String)
    }
}
