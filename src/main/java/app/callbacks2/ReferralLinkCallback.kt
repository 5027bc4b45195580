package app.callbacks2

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.galnobex.R
import common.PreferencesManager
import io.branch.referral.Branch
import io.branch.referral.BranchError

/**
 * The three untyped slots are cast to different types in each interface method, so the caller must
 * fill them for the method it triggers.
 */
class ReferralLinkCallback(val callback: Any?, val context: Any?, val extra: Any?) : OnSuccessListener<Any?>,
    ng.a_2.a_3<Any?>, Branch.BranchLinkCreateListener {
    override fun a(url: String?, error: BranchError?) {
        val onReady = callback as (String) -> Unit
        val appContext = context as Context
        val referralCode = extra as String
        // On success the given URL is used. On error a link is built from branchBaseLink and the
        // referral code. Either way the link is passed on and stored under "referral_link".
        if (error == null) {
            onReady(url!!)
            com.sylatix.mpsdk.implementation.y_2.h(PreferencesManager().preferences, "referral_link", url)
        } else {
            val baseLink = appContext.getString(R.string.branchBaseLink)
            val link = String.format("https://%s/%s", baseLink, referralCode)
            onReady(link)
            com.sylatix.mpsdk.implementation.y_2.h(PreferencesManager().preferences, "referral_link", link)
        }
    }

    override fun i(factory: ng.b_2<Any?>) {
        val lock = callback as z0_2.a_2
        val origin = context as String
        val listener = extra as se.a_2.b_2
        // Nothing is created when lock.b is already the sentinel c.
        if (lock.b !== z0_2.a_2.c) {
            val result = (factory.get() as se.a_2).e(origin, listener)
            lock.b = result
            // Entries queued in lock.a are handed to the new result once and then replaced with a
            // fresh set.
            synchronized(lock) {
                if (!lock.a.isEmpty()) {
                    result.a(lock.a)
                    lock.a = HashSet()
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val client = callback as u0_2
        val message = context as mg.i_2
        val dismissType = extra as yf.q_2.a_2
        val installationId = result as String
        val eventType = u0_2.i.get(dismissType) as yf.i_2
        val builder = client.a(message, installationId)
        builder.k()
        yf.a_2.D(builder.b as yf.a_2, eventType)
        val bytes = (builder.h() as yf.a_2).d()
        ((client.a as g1_2).b as db.f_2).a(db.a_2(bytes, db.d.DEFAULT))
    }
}
