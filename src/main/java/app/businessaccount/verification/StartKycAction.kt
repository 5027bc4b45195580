/*
 * Set as the primary pending-registration button's provider. Each invoke launches KYCActivity from
 * the fragment's context, records where KYC was started, and finishes the hosting activity.
 */
package app.businessaccount.verification

import android.content.Intent
import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationFragment
import com.galnobex.kyc.ui.KYCActivity
import app.support2.LottieAndCacheHelper

class StartKycAction(private val pendingRegistrationFragment: BusinessAccountPendingRegistrationFragment):
    () -> Boolean {
    override fun invoke(): Boolean {

        val kycIntent = Intent(pendingRegistrationFragment.context, KYCActivity::class.java)
        // Adds a fixed origin label as a string extra under key-kyc-started-from on the intent
        // before it is started.
        LottieAndCacheHelper.putExtraString(
            kycIntent,
            "key-kyc-started-from",
            "Business Account Registration"
        )

        pendingRegistrationFragment.startActivity(kycIntent)
        // Finishing after startActivity leaves KYCActivity on top. requireActivity throws if the
        // fragment is no longer attached.
        pendingRegistrationFragment.requireActivity().finish()

        return false
    }
}
