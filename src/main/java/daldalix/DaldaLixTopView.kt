/*
 * Inflates a toolbar layout with a title and two messages and hands those text views to the
 * caller. It then fills or hides each text, and only when showToolbar is true does it set the
 * navigation icon and click handler.
 */
package daldalix

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galnobex.R

import app.databinding.ToolbarTextBinding

import credit.state.DaldaLixTextValues

class DaldaLixTopView(
    private val daldaLixTextValues: DaldaLixTextValues,
    private val showToolbar: Boolean,
    private val toolbarIconRes: Int,
    private val onNavigationClick: () -> Unit,
    private val onViewCreated: (hintText: TextView, titleText: TextView, subtitleText: TextView) -> Unit
) {
    fun createView(fragment: TemplateStateFragment, inflater: LayoutInflater, container: FrameLayout?)
        : View {
        val binding = ToolbarTextBinding.inflate(inflater, container, false)

        // Argument order matters: tvTitle goes in as hintText, tvPrimaryMessage as titleText and
        // tvSecondaryMessage as subtitleText. The texts set below overwrite whatever the callback
        // wrote for any non-null value.
        onViewCreated.invoke(binding.tvTitle, binding.tvPrimaryMessage, binding.tvSecondaryMessage)

        daldaLixTextValues.apply {
            title?.let(binding.tvTitle::setText) ?: run { binding.tvTitle.visibility = View.GONE }
            primaryMessage?.let(binding.tvPrimaryMessage::setText) ?: run { binding.tvPrimaryMessage.visibility = View.GONE }
            secondaryMessage?.let(binding.tvSecondaryMessage::setText) ?: run { binding.tvSecondaryMessage.visibility = View.GONE }
        }
        // With showToolbar false, the toolbar keeps its inflated navigation icon, and no click
        // listener is set here.
        if (showToolbar) {
            // Falls back to the close icon when the given icon can't be loaded
            binding.toolbar.navigationIcon = if (showToolbar) {
                (ContextCompat.getDrawable(fragment.requireContext(), toolbarIconRes)
                    ?: ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_close)!!)
            } else {
                null
            }
            binding.toolbar.setNavigationOnClickListener {
                onNavigationClick.invoke()
            }
        }
        return binding.root
    }
}
