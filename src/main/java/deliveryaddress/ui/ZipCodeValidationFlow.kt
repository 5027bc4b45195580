/*
 * Wraps a flow of zip code strings so that each value is checked and sent on as a ZIP_CODE field
 * paired with an error message, or with null when valid. Collecting this flow collects the
 * upstream through a private collector that does the check for each value.
 */
package deliveryaddress.ui

import com.galnobex.R
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel.AddressField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZipCodeValidationFlow(
    private val upstream: Flow<String?>,
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : Flow<Pair<AddressField, String?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<AddressField, String?>>
    ) {
        upstream.collect(ZipCodeValidationCollector(collector, viewModel))
    }

    private class ZipCodeValidationCollector(
        private val downstream: FlowCollector<Pair<AddressField, String?>>,
        private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // Null means the zip code is valid
            val errorMessage: String? = when {
                value.isNullOrEmpty() -> viewModel.getValue(R.string.enter_zipcode)
                // Whitespace-only input such as three spaces also gets the enter_zipcode message.
                value.isBlank() -> viewModel.getValue(R.string.enter_zipcode)
                // Length counts every character, so 61 characters give too_long while exactly 60
                // pass.
                value.length > 60 -> viewModel.getValue(R.string.too_long)
                else -> null
            }
            val result = AddressField.ZIP_CODE to errorMessage
            // Valid values are emitted too, with a null message.
            downstream.emit(result)
        }
    }
}
