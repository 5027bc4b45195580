/*
 * Sets only launchSingleTop, to false, on the given navigation options builder.
 */
package app.kyc.documentsscan

import androidx.navigation.NavOptionsBuilder

object DisableRestoreStateMutator : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.launchSingleTop = false
    }
}
