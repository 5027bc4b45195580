/*
 * Forwards a dismissal from the prompt container to the manager, which removes that prompt.
 */
package app.prompt

import com.galnobex.prompt.view.PromptViewContainer

internal class PromptDismissAdapter(
    val manager: PromptManager,
) : PromptViewContainer.PromptDismissListener {
    override fun onDismiss(prompt: PromptValues) {
        manager.removePrompt(prompt)
    }
}
