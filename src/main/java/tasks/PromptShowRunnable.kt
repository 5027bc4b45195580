package tasks

import android.view.View
import androidx.core.content.ContextCompat
import app.prompt.PromptValues
import com.galnobex.prompt.view.PromptActionCallback
import com.galnobex.prompt.view.PromptViewContainer

/**
 * Mode 1 shows prompt in container: the next free row gets the prompt's texts and icon, its
 * action (the button, and the card when isPromptClickable) dismisses it first when dismissOnAction
 * (PromptActionCallback then tells the listener), its close button (when dismissBtnVisible)
 * dismisses it and tells the dismiss listener, and it grows in as the active prompt.
 */
class PromptShowRunnable(
    private val container: PromptViewContainer,
    private val prompt: PromptValues,
    private val mode: Int,
) : Runnable {
    override fun run() {
        if (mode != 1) return
        val binding = container.inflatedViews.poll() ?: return
        container.inflatedViews.add(binding)
        binding.setTitle(prompt.title)
        binding.setSubtitle(prompt.message)
        binding.setIcon(prompt.iconRes.takeIf { it != 0 }?.let { ContextCompat.getDrawable(container.context, it) })
        // The row's image button is its close button, shown by dismissBtnVisible; the button shows btnText.
        binding.setIconRes(if (prompt.dismissBtnVisible) View.VISIBLE else View.GONE)
        binding.setTint(if (prompt.btnText != null) View.VISIBLE else View.GONE)
        binding.setActionLabel(prompt.btnText)
        val action = Runnable {
            if (prompt.dismissOnAction) {
                container.dismissActivePrompt(PromptActionCallback(prompt, container))
            } else {
                container.actionListener?.onActionClick(prompt)
            }
        }
        binding.setOnClick(action)
        binding.setOnLongClick(if (prompt.isPromptClickable) action else null)
        binding.setOnAction(if (prompt.dismissBtnVisible) Runnable {
            container.dismissActivePrompt {}
            container.promptDismissListener?.onDismiss(prompt)
        } else null)
        binding.executePendingBindings()
        binding.root.tag = "active-prompt"
        binding.root.scaleX = 0f
        binding.root.scaleY = 0f
        container.removeView(binding.root)
        container.addView(binding.root)
        binding.root.animate().scaleX(1f).scaleY(1f).setListener(null)
    }
}
