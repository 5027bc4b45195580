/*
 * Marks a popUpTo configuration inclusive, so the target destination is popped too.
 */
package app.nav.wallet

import androidx.navigation.PopUpToBuilder

object PopUpToBuilderAction : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        val popUpToNodeId = param as PopUpToBuilder
        popUpToNodeId.inclusive = true
    }
}
