/*
 * Inflates an icon with two messages and lets the caller touch the three views first. It then
 * applies the icon and texts, hiding any message that has no value.
 */
package daldalix

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import app.databinding.ImageTextBinding2

import credit.state.DaldaLixTextValues

class DaldaLixImageView(
    private val values: DaldaLixTextValues?,
    private val iconRes: Int,
    private val onViewCreated: (imageView: ImageView, text: TextView, secondaryText: TextView) -> Unit
) {
    fun createView(fragment: TemplateStateFragment, inflater: LayoutInflater, container: FrameLayout?): View {
        val binding = ImageTextBinding2.inflate(inflater, container, false)

        val imageView = binding.ivIcon
        val verifyMessageText = binding.tvPrimaryMessage
        val verifyMessageSubtitleText = binding.tvSecondaryMessage
        // The callback runs before the texts are set, so any text it writes is replaced whenever
        // the matching message is non-null.
        onViewCreated.invoke(imageView, verifyMessageText, verifyMessageSubtitleText)

        // 0 means no icon resource was given
        iconRes.takeIf { it != 0 }?.let {
            binding.ivIcon.setImageResource(it)
        }
        // A null values object hides both messages, the same as two null messages.
        values?.primaryMessage?.let {
            verifyMessageText.text = it
        } ?: run {
            verifyMessageText.visibility = View.GONE
        }
        values?.secondaryMessage?.let {
            verifyMessageSubtitleText.text = it
        } ?: run {
            verifyMessageSubtitleText.visibility = View.GONE
        }
        return binding.root
    }
}
