/*
 * Looks up items[index] and passes the index and the item to content. An out-of-range index throws
 * before content runs.
 */
package dashboard.ui

import com.galnobex.crypto_currencies.dashboard.ui.AssetItem
import com.galnobex.crypto_currencies.dashboard.ui.AssetItemIndexedLambda
import kotlin.jvm.internal.Lambda

class IndexedItemLambda(
    val content: AssetItemIndexedLambda,
    val items: List<AssetItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item: AssetItem = items[index]
        return content.invoke(index, item)
    }
}
