package kycbase

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import app.di2.FragmentComponentImpl
import com.galnobex.kyc.ui.KYCNavHostFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the KYC flow's nav host: a NavHostFragment whose graph the subclass sets; its members are filled as it attaches. */
abstract class KycBaseFragment : NavHostFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as KYCNavHostFragment)
        }
    }
}
