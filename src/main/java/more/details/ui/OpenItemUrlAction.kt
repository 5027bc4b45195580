/*
 * Click handler for a social row: it resolves the item's urlKey through the resource manager and
 * emits the string on mutableAppVersion. Without a urlKey it does nothing.
 */
package more.details.ui

import com.galnobex.more_details.data.network.contract.MoreDetailsItem

    internal class OpenItemUrlAction(
        private val item: MoreDetailsItem,
        private val viewModel: MoreDetailsViewModel
    ) : () -> Unit {
        override fun invoke() {
            val url = item.urlKey
            if (url != null) {
                viewModel.mutableAppVersion.m(viewModel.resourceManager.getString(url))
            }
        }
    }
