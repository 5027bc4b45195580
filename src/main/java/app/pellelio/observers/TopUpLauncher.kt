/*
 * Ignores its Unit event and opens the top-up screen through TopUpActivity.Navigator from the
 * fragment.
 */
package app.pellelio.observers

import com.galnobex.ui.payment.top_up.TopUpActivity
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class TopUpLauncher
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<Unit, Unit> {
    override fun invoke(event: Unit) {
        // Request code 2 distinguishes this result from the other launchers' codes.
        TopUpActivity.Navigator.launchFromFragment(
            fragment,
            2,
            null,
            false,
            false,
            null
        )
    }
}
