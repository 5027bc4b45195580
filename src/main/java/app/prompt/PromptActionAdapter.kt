/*
 * Forwards an action click from the prompt container to the manager, adding that prompt's values.
 */
package app.prompt

import com.galnobex.prompt.view.PromptViewContainer

internal class PromptActionAdapter(
    val manager: PromptManager,
) : PromptViewContainer.PromptActionListener {
    override fun onActionClick(event: PromptValues) {
        manager.addPrompt(event)
    }
}
