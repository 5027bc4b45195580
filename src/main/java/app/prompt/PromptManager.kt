package app.prompt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.n0_2

interface PromptManager : LifecycleObserver {
    val prompts: n0_2<List<PromptProvider>>

    val promptEvents: n0_2<*>

    fun setPrompts(prompts: List<PromptProvider>)

    fun addPrompt(prompt: PromptValues)

    fun removePrompt(prompt: PromptValues)

    /**
     * The annotations tie onStart and onStop to the start and stop events of the observed
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    fun reset()

    /**
     * Accepts any number of ids, including none.
     */
    fun dismissPrompts(vararg ids: String)

    fun hidePrompt(id: String)
}
