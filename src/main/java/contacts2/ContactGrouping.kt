/*
 * Regroups contacts by brand. Each brand of a contact gets its own copy with that brand selected,
 * while contacts with null brands go under a null key. Groups are ordered by a reversed provider
 * comparator, and contacts within each group by display name.
 */
package contacts2

import payment.provider.PaymentProvider
import payment.provider.PreferredProviderComparator
import payment.provider.ProviderOrderComparator

/**
 * Helper function which takes a list of [PhoneContact] objects, splits by brand and sorts them.
 */
fun List<PhoneContact>.groupContactsByBrand(): List<PhoneContact> {
    val c = this
        .flatMap { contact ->
            contact.brands?.map { brand -> brand.brand to PhoneContact(contact) }
                ?: listOf(null to PhoneContact(contact))
        }
        .groupBy { it.first }
        .map { it.key to it.value
            .map { p ->
                p.second.apply { selectedBrand = brands?.firstOrNull {it.brand === p.first }}
            }.sortedWith(DisplayNameComparator())
        }
        .toMap()
    // Fixed here, so the when below always takes the PreferredProviderComparator branch.
    val firstOrNull = PaymentProvider.VIVACOM
    return c.toSortedMap(
        when(firstOrNull){
            PaymentProvider.PHYRE -> ProviderOrderComparator().reversed()
            else -> PreferredProviderComparator(firstOrNull).reversed()
        }
    ).flatMap { it.value.sortedWith(ContactNameComparator()) }.toList()
}
