/*
 * Contract for the object that holds the prompt list and single prompt events as LiveData, built
 * from PromptProviders. Once registered as a lifecycle observer, its onStart and onStop run on the
 * owner's ON_START and ON_STOP events.
 */
package app.prompt

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData as n0_2

interface PromptManager : LifecycleObserver {
    fun getPrompts(): n0_2<List<PromptValues>>

    fun getPromptEvents(): n0_2<PromptValues>

    fun updatePromptList(prompts: List<PromptProvider>)

    fun addPrompt(prompt: PromptValues)

    fun removePrompt(prompt: PromptValues)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    fun reset()

    fun refreshPrompts(vararg ids: String)

    fun markAcknowledged(id: String)
}
