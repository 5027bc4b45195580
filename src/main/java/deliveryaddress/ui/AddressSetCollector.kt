/*
 * Merges the four address field flows into one stream and collects it with an emitter that keeps a
 * caller-owned mutable set of fields whose latest input is null. After each emission, that same
 * set is passed to fieldsLiveData. invoke suspends until the merged flow completes, and emissions
 * from any of the four flows are handled in arrival order.
 */
package deliveryaddress.ui

import androidx.lifecycle.n0_2
import deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel.AddressField
import kotlinx.coroutines.CoroutineScope as e0_2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.l1_2
import kotlinx.coroutines.flow.merge

class AddressSetCollector(
    private val addressLine1Flow: l1_2<Pair<AddressField, String?>>,
    private val addressLine2Flow: l1_2<Pair<AddressField, String?>>,
    private val cityFlow: l1_2<Pair<AddressField, String?>>,
    private val zipCodeFlow: l1_2<Pair<AddressField, String?>>,
    private val selectedFields: MutableSet<AddressField>,
    private val fieldsLiveData: n0_2<Set<AddressField>>
) : suspend (e0_2) -> Unit {

    override suspend operator fun invoke(scope: e0_2) {
        merge(
            addressLine1Flow,
            addressLine2Flow,
            cityFlow,
            zipCodeFlow
        ).collect(
            AddressSelectionEmitter(
                selectedFields,
                fieldsLiveData
            )
        )
    }

    // Tracks which fields currently have no valid input
    class AddressSelectionEmitter(
        private val selectedFields: MutableSet<AddressField>,
        private val fieldsLiveData: n0_2<Set<AddressField>>
    ) : FlowCollector<Pair<AddressField, String?>> {
        /**
         * Example: (CITY, null) adds CITY, and a later (CITY, "10 Main") removes it; repeats are
         * harmless because add and remove on a set are idempotent.
         */
        override suspend fun emit(value: Pair<AddressField, String?>) {
            val (field, input) = value
            val selection = selectedFields
            // Only null counts as missing; an empty string is non-null and removes the field.
            if (input == null) {
                selection.add(field)
            } else {
                selection.remove(field)
            }
            // The set is mutated in place and passed without copying, so every holder of this
            // instance sees the change.
            fieldsLiveData.m(selection)
        }
    }
}
