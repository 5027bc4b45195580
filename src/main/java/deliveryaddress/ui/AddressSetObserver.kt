package deliveryaddress.ui

import androidx.lifecycle.n0_2
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel.AddressField

/**
 * Ignores the set it receives and asks the view model to recompute form validity from
 * fieldsLiveData instead.
 */
class AddressSetObserver(
    val viewModel: EnterPhysicalCardDeliveryAddressViewModel,
    val fieldsLiveData: n0_2<Set<AddressField>>
) : (Set<AddressField>) -> Unit {
    override fun invoke(fields: Set<AddressField>) {
        viewModel.updateFormValidity(fieldsLiveData)
    }

}
