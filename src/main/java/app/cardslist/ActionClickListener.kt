package app.cardslist

import android.view.View
import app.databinding.DetailTextBinding
import clipboard.AppClipboardManager

/**
 * Click on a physical card item's detail row; row 2 (the card number) is copied to the clipboard.
 */
class ActionClickListener(
        private val clipboardManager: AppClipboardManager,
        private val binding: DetailTextBinding,
        private val row: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (row == 2) {
            binding.viewModel?.maskedNumber?.value?.let { clipboardManager.copyText(it, it) }
        }
    }
}
