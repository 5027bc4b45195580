/*
 * Queues prompts for display and accepts renderers keyed by string.
 */
package app.prompt

interface PromptRegistry {
    fun enqueue(prompt: PromptValues)
    fun registerRenderers(defaultRenderers: Map<String, PromptRenderer>)
}
