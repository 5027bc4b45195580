/*
 * Wraps a stream of zip code text and pairs each item with ZIP_CODE and an error message, or null
 * when acceptable. Collecting the outer flow collects the source through a private collector that
 * checks and forwards each item.
 */
package app.activity

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class ZipCodeErrorFlow(
    private val source: Flow<String?>,
    private val viewModel: EnterBankTransferSenderAddressViewModel,
) : Flow<Pair<AddressField, String?>> {

    override suspend fun collect(collector: FlowCollector<Pair<AddressField, String?>>) {
        source.collect(ZipCodeErrorCollector(collector, viewModel))
    }

    private class ZipCodeErrorCollector(
        private val source: FlowCollector<Pair<AddressField, String?>>,
        private val viewModel: EnterBankTransferSenderAddressViewModel,
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            val zipCode = value.orEmpty()
            // Unlike the city and first line, this uses isEmpty, so a lone space is accepted. The
            // limit is 60, so 61 characters get the too-long message.
            val error = if (zipCode.isEmpty())
                viewModel.resourceManager.getString(R.string.enter_zipcode)
            else {
                if (zipCode.length > 60)
                    viewModel.resourceManager.getString(R.string.too_long)
                else null
            }
            source.emit(Pair(AddressField.ZIP_CODE, error))
        }
    }
}
