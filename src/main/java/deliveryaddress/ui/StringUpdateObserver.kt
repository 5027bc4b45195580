package deliveryaddress.ui

import androidx.lifecycle.n0_2
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel.AddressField

/**
 * Ignores the string it receives and asks the view model to recompute form validity from
 * fieldsLiveData.
 */
class StringUpdateObserver(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel,
    private val fieldsLiveData: n0_2<Set<AddressField>>
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.updateFormValidity(fieldsLiveData)
    }
}
