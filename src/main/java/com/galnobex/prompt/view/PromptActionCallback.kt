/*
 * A no-argument function that hands its prompt to the container's actionListener, and does nothing
 * when none is set.
 */
package com.galnobex.prompt.view

import app.prompt.PromptValues

class PromptActionCallback(private val prompt: PromptValues, private val container: PromptViewContainer) : () -> Unit {
    override fun invoke() {
        container.actionListener?.onActionClick(prompt)
    }
}
