/*
 * Forwards the pair's text to the second address line live data and reposts the shared selection
 * set so that observers of both refresh; the field half is unused.
 */
package app.activity

import androidx.lifecycle.MutableLiveData as n0_2
import kotlin.Pair as k_2
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class SetLine2Value(
    val viewModel: EnterBankTransferSenderAddressViewModel,
    val selectedLive: n0_2<Set<AddressField>>,
    val selectedAddresses: MutableSet<AddressField>
) {
    suspend operator fun invoke(pair: k_2<AddressField, String?>) {
        viewModel.addressLine2ValueLive.postValue(pair.second)
        selectedLive.postValue(selectedAddresses)
    }
}
