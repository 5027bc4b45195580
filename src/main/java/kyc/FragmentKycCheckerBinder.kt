/*
 * Same flow as the activity binder, but the provider lookup runs against the held fragment. The
 * resulting checker is then observed on whichever lifecycle owner is passed in.
 */
package kyc

import androidx.appcompat.app.c0_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.galnobex.kyc.KYCVerificationChecker

internal class FragmentKycCheckerBinder(private val fragment: Fragment) :
    (LifecycleOwner) -> KYCVerificationChecker {

    override fun invoke(lifecycleOwner: LifecycleOwner): KYCVerificationChecker {
        // Throws ClassCastException if the lookup result is not a
        // FragmentKycCheckerProvider.
        val verificationChecker = c0_2.F(
            FragmentKycCheckerProvider::class.java,
            fragment,
        ).getChecker()
        // The checker joins the lifecycle of the owner argument, not necessarily the fragment's
        // own.
        lifecycleOwner.lifecycle.addObserver(verificationChecker)
        return verificationChecker
    }
}
