/*
 * Nav options that launch single-top and pop the back stack up to and including the wallet main
 * screen.
 */
package app.nav.wallet

import androidx.navigation.NavOptionsBuilder
import com.galnobex.R

object WalletNavOptions : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        val navOptionsBuilder = param as NavOptionsBuilder
        navOptionsBuilder.launchSingleTop = true
        navOptionsBuilder.popUpTo(R.id.walletMainFragment, PopUpToBuilderAction)
    }

}
