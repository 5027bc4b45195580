/*
 * Composes one AssetSummaryRow with fixed Bitcoin name, symbol, link and price text. When changed
 * masked with 0xb equals 2 and composer.i() is true, it calls composer.E() instead. The companion
 * holds one shared instance.
 */
package dashboard.ui

import l1.*
import androidx.compose.ui.Modifier
import com.galnobex.crypto_currencies.dashboard.ui.AssetSummaryRow
import kotlin.jvm.internal.Lambda
import w0.x1_2

class BitcoinCardComposable : Lambda<Unit>(2), Function2<l1.h_2, Int, Unit> {
    override fun invoke(composer: l1.h_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            composer.compose { AssetSummaryRow(x1_2.h(Modifier, 1f), "Bitcoin", "BTC", "google.com", "16,000.43 лв.") }
        }
    }

    companion object {
        @JvmField
        val instance = BitcoinCardComposable()
    }
}
