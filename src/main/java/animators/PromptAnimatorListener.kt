package animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.databinding.ActionRowBinding
import com.galnobex.prompt.view.PromptViewContainer

/**
 * When the dismissed prompt has shrunk away, takes its row out of the container and calls
 * nextPromptPreparedCallback.
 */
class PromptAnimatorListener(
    private val binding: ActionRowBinding,
    private val container: PromptViewContainer,
    private val nextPromptPreparedCallback: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        binding.root.animate().setListener(null)
        binding.root.tag = null
        container.removeView(binding.root)
        nextPromptPreparedCallback()
    }
}
