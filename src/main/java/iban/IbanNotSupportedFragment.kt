package iban

import android.content.Context
import com.galnobex.ui.payment.not_supported.NotSupportedFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the not-supported sheet: a state screen that its fragment graph fills as it attaches. */
abstract class IbanNotSupportedFragment : daldalix.DaldaLixFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as IbanFragmentInjector).injectNotSupportedFragment(this as NotSupportedFragment)
    }
}
