/*
 * Reads items[index] only so an out-of-range index throws, and returns null for every valid index.
 */
package dashboard.ui

import com.galnobex.crypto_currencies.dashboard.ui.AssetItem
import kotlin.jvm.internal.Lambda

class ItemKeyLambda(
    val items: List<AssetItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
