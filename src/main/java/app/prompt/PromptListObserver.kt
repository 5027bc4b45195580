/*
 * Passes each list the observed LiveData emits straight to the prompt container through
 * setPrompts.
 */
package app.prompt

import androidx.lifecycle.Observer
import com.galnobex.prompt.view.PromptViewContainer

internal class PromptListObserver(
    val promptContainer: PromptViewContainer,
) : Observer<List<PromptValues>> {
    override fun onChanged(value: List<PromptValues>) {
        promptContainer.setPrompts(value)
    }
}
