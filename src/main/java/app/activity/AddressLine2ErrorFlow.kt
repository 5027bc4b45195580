/*
 * Wraps a stream of second-address-line text and pairs each item with ADDRESS_LINE_2 and either
 * the too-long message or null. Collecting the outer flow collects the source through a private
 * collector that forwards every result.
 */
package app.activity

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class AddressLine2ErrorFlow(
    private val source: Flow<String?>,
    private val viewModel: EnterBankTransferSenderAddressViewModel,
) : Flow<Pair<AddressField, String?>> {

    override suspend fun collect(collector: FlowCollector<Pair<AddressField, String?>>) {
        source.collect(AddressLine2ErrorCollector(collector, viewModel))
    }

    private class AddressLine2ErrorCollector(
        private val source: FlowCollector<Pair<AddressField, String?>>,
        private val viewModel: EnterBankTransferSenderAddressViewModel,
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            // A null item throws NullPointerException here and ends the collection; the other
            // fields map null to empty instead.
            val addressLine2 = value!!
            // The second address line is optional, so only its length is checked.
            val error = if (addressLine2.length > 4000)
                viewModel.resourceManager.getString(R.string.too_long)
            else null
            source.emit(Pair(AddressField.ADDRESS_LINE_2, error))
        }
    }
}
