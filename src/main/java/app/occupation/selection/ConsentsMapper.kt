/*
 * Converts network consents into list items plus the set of ids already marked selected, in one
 * pass that keeps the input order.
 */
package app.occupation.selection

import com.galnobex.marketing_consents.data.network.contract.Consent

object ConsentsMapper : (List<Consent>) -> Pair<List<MarketingConsentListItem>, Set<String>> {
    override fun invoke(
        consents: List<Consent>
    ): Pair<List<MarketingConsentListItem>, Set<String>> {
        val selectedOccupationKeys = mutableSetOf<String>()
        val idsByGroup = LinkedHashMap<String?, MutableSet<String?>>()
        // Each consent yields one item; only a selected consent with a non-null id adds to the key
        // set. Example: (a, selected), (b, not), (null, selected) give three items and keys {a}.
        val consentsList = consents.map {
            // Every id is collected under the null group key; the map is not read afterwards
            idsByGroup.getOrPut(null) { LinkedHashSet() }.add(it.id)
            val current = if (it.selected) it else null
            if (current != null) {
                current.id?.let { id ->
                    selectedOccupationKeys.add(
                        id
                    )
                }
            }
            val consentItem = MarketingConsentListItem(
                it.id,
                it.code,
                it.isRequired
            )
            // The selected flag is not a constructor argument here, so it is copied onto the item
            // after construction.
            consentItem.selected = it.selected
            consentItem
        }
        return Pair(consentsList, selectedOccupationKeys)
    }
}
