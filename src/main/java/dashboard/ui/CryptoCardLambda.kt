/*
 * Captures a modifier and four strings and composes a single AssetSummaryRow from them on every
 * call, with no check on the changed flags, unlike BitcoinCardComposable.
 */
package dashboard.ui

import androidx.compose.ui.Modifier
import com.galnobex.crypto_currencies.dashboard.ui.AssetSummaryRow
import l1.compose
import kotlin.jvm.internal.Lambda

class CryptoCardLambda(
    val modifier: Modifier,
    val name: String,
    val symbol: String,
    val website: String,
    val price: String,
    val `$changed`: Int
) : Lambda<Unit>(2), Function2<l1.h_2, Int, Unit> {
    override fun invoke(composer: l1.h_2, changed: Int) {
        composer.compose { AssetSummaryRow(modifier, name, symbol, website, price) }
    }
}
