/*
 * Tracks which address fields currently have no error by collecting the four field flows, each
 * emitting a pair of field and nullable error text, into one collector. Each emission adds its
 * field to the shared mutable set or removes it, then posts that set to the live data so observers
 * see the selection after the change.
 */
package app.activity

import androidx.lifecycle.MutableLiveData as n0_2
import kotlin.Pair as k_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.SharedFlow as l1_2
import app.activity.EnterBankTransferSenderAddressViewModel.AddressField

class AddressFlowsCollector(
    val addressLine1Flow: l1_2<k_2<AddressField, String?>>,
    val addressLine2Flow: l1_2<k_2<AddressField, String?>>,
    val cityFlow: l1_2<k_2<AddressField, String?>>,
    val zipCodeFlow: l1_2<k_2<AddressField, String?>>,
    val selectedAddresses: MutableSet<AddressField>,
    val selectedLive: n0_2<Set<AddressField>>
) {
    suspend operator fun invoke() {
        // The four flows go in as one array in a fixed order, and the result is collected as a
        // single stream of pairs.
        val flows = b2.g_2.S(h_2(arrayOf(addressLine1Flow, addressLine2Flow, cityFlow, zipCodeFlow)))
        flows.collect(AddressSelectionCollector(selectedAddresses, selectedLive))
    }

    class AddressSelectionCollector(
        val selectedAddresses: MutableSet<AddressField>,
        val selectedLive: n0_2<Set<AddressField>>
    ) : FlowCollector<k_2<AddressField, String?>> {
        override suspend fun emit(value: k_2<AddressField, String?>) {
            val field = value.first
            val error = value.second
            // A field without an error counts as filled in
            if (error == null) selectedAddresses.add(field) else selectedAddresses.remove(field)
            // The set itself is posted, not a copy, so observers hold the same instance that later
            // emissions keep changing.
            selectedLive.postValue(selectedAddresses)
        }
    }
}
