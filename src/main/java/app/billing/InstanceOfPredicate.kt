/*
 * True only for subscription list items; null and every other value give false.
 */
package app.billing

import com.galnobex.utility_bills.manage_providers.ui.VelreNixListItem

object InstanceOfPredicate : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value is VelreNixListItem.SubscriptionItem
}
