package deliveryaddress.ui

import androidx.lifecycle.n0_2
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel.AddressField

class AddressLine1Updater(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel,
    private val fieldsLiveData: n0_2<Set<AddressField>>,
    private val selectedFields: Set<AddressField>
) : suspend (Pair<AddressField, String?>) -> Unit {
    override suspend fun invoke(pair: Pair<AddressField, String?>) {
        viewModel.addressLine1Input.m(pair.second)
        // The set is the one given at construction, so its current contents are passed on each
        // call.
        fieldsLiveData.m(selectedFields)
    }
}
