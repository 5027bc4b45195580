/*
 * Wraps a stream of city text and pairs each item with CITY and an error message, or null when
 * acceptable. Collecting the outer flow collects the source through a private collector that
 * checks and forwards each item.
 */
package app.activity

import com.galnobex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class CityErrorFlow(
    private val source: Flow<String?>,
    private val viewModel: EnterBankTransferSenderAddressViewModel,
) : Flow<Pair<AddressField, String?>> {

    override suspend fun collect(collector: FlowCollector<Pair<AddressField, String?>>) {
        source.collect(CityErrorCollector(collector, viewModel))
    }

    private class CityErrorCollector(
        private val source: FlowCollector<Pair<AddressField, String?>>,
        private val viewModel: EnterBankTransferSenderAddressViewModel,
    ) : FlowCollector<String?> {

        override suspend fun emit(value: String?) {
            val city = value.orEmpty()
            // isBlank makes whitespace-only text, such as three spaces, count as missing, so it
            // gets the enter-city message.
            val error = if (city.isBlank())
                viewModel.resourceManager.getString(R.string.enter_city)
            else {
                if (city.length > 4000)
                    viewModel.resourceManager.getString(R.string.too_long)
                else null
            }
            source.emit(Pair(AddressField.CITY, error))
        }
    }
}
