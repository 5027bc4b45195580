/*
 * Builds a KYC verification checker for a lifecycle owner. It looks up an
 * ActivityKycCheckerProvider for the held activity with c0_2.F, asks it for a checker, and
 * attaches that checker to the caller's lifecycle.
 */
package kyc

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.c0_2
import androidx.lifecycle.LifecycleOwner
import com.galnobex.kyc.KYCVerificationChecker

internal class ActivityKycCheckerBinder(private val activity: AppCompatActivity) :
    (LifecycleOwner) -> KYCVerificationChecker {

    override fun invoke(lifecycleOwner: LifecycleOwner): KYCVerificationChecker {
        // Throws ClassCastException if the lookup result is not an
        // ActivityKycCheckerProvider.
        val verificationChecker = c0_2.F(
            ActivityKycCheckerProvider::class.java,
            activity,
        ).getChecker()
        // The observer is added to the owner passed in, which need not be the activity used for
        // the lookup.
        lifecycleOwner.lifecycle.addObserver(verificationChecker)
        return verificationChecker
    }
}
