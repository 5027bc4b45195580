package orderconfirmation

import android.content.Context
import app.di2.FragmentComponentImpl
import com.galnobex.payment_cards.veltanex.confirmation.ui.OrderPhysicalCardConfirmationFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the card order's confirmation step: its members are filled as it attaches. */
abstract class BaseBindingFragment : base.BaseFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as OrderPhysicalCardConfirmationFragment)
        }
    }
}
