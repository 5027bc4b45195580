/*
 * Recomputes form validity from the mandatory fields that are currently selected and writes the
 * result directly to the form-valid live data.
 */
package app.activity

import androidx.lifecycle.MutableLiveData as n0_2
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class SelectedCountUpdater(
    val viewModel: EnterBankTransferSenderAddressViewModel,
    val selectedLive: n0_2<Set<AddressField>>
) : (Set<AddressField>) -> Unit {
    override fun invoke(set: Set<AddressField>) {
        // Counts from the live data's current value, not from the set passed in, and counts zero
        // while that value is null. For example, with three mandatory fields and two of them
        // selected, the form stays invalid.
        val cnt = selectedLive.value?.count { it.isMandatory } ?: 0
        viewModel.isFormValidLive.value = cnt >= AddressField.mandatoryFields.size
    }
}
