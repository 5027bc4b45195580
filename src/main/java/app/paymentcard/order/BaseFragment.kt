package app.paymentcard.order

import android.content.Context
import app.di2.FragmentComponentImpl
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardNavHostFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** The order flow's host: a navigation host fragment holding the order screens; its members are filled as it attaches. */
abstract class BaseFragment : androidx.navigation.fragment.NavHostFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as OrderPhysicalCardNavHostFragment)
        }
    }
}
