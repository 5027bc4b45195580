package deliveryaddress

import android.content.Context
import app.di2.FragmentComponentImpl
import com.galnobex.payment_cards.veltanex.delivery_address.ui.EnterPhysicalCardDeliveryAddressFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Base of the delivery address step of the card order: its members are filled as it attaches. */
abstract class BaseFragment : base.BaseFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as FragmentComponentImpl).inject(this as EnterPhysicalCardDeliveryAddressFragment)
        }
    }
}
