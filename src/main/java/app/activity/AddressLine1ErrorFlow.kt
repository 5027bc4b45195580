/*
 * Wraps a stream of raw first-address-line text and turns each item into a pair of ADDRESS_LINE_1
 * and an error message, or null when the text is acceptable. Collecting the outer flow collects
 * the source through a private collector, which checks each item and passes the pair on to the
 * downstream collector.
 */
package app.activity

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class AddressLine1ErrorFlow(
    private val source: Flow<String?>,
    private val viewModel: EnterBankTransferSenderAddressViewModel,
) : Flow<Pair<AddressField, String?>> {

    override suspend fun collect(collector: FlowCollector<Pair<AddressField, String?>>) {
        source.collect(AddressLine1ErrorCollector(collector, viewModel))
    }

    private class AddressLine1ErrorCollector(
        private val source: FlowCollector<Pair<AddressField, String?>>,
        private val viewModel: EnterBankTransferSenderAddressViewModel,
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            val addressLine1 = value.orEmpty()
            val error = if (addressLine1.isBlank())
                viewModel.resourceManager.getString(R.string.enter_address)
            else {
                // Example: 4000 characters pass with a null error, while 4001 get the too-long
                // message.
                if (addressLine1.length > 4000)
                    viewModel.resourceManager.getString(R.string.too_long)
                else null
            }
            source.emit(Pair(AddressField.ADDRESS_LINE_1, error))
        }
    }
}
