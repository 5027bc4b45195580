/*
 * A FrameLayout that shows a queue of PromptValues one at a time and holds two optional listeners
 * that PromptActionCallback and PromptDismissAction invoke. setPrompts must run on the main
 * thread. It tears down the current views, refills pendingPrompts and inflatedViews, and then
 * calls dismissActivePrompt. That method shrinks the view tagged as active, if there is one, and
 * posts a PromptShowRunnable for the next queued prompt, so each call moves the queue forward by
 * one.
 */
package com.galnobex.prompt.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import animators.PromptAnimatorListener
import checks.assertCondition
import app.databinding.ActionRowBinding
import extensions.layoutInflater
import app.prompt.PromptValues
import tasks.PromptShowRunnable
import java.util.LinkedList

class PromptViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
) : FrameLayout(context, attrs, 0, 0) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Prompts not yet shown, kept in the order passed to setPrompts, with the head taken first.
     */
    private val pendingPrompts = LinkedList<PromptValues>()
    internal val inflatedViews = LinkedList<ActionRowBinding>()

    interface PromptActionListener {
        fun onActionClick(prompt: PromptValues)
    }

    interface PromptDismissListener {
        fun onDismiss(prompt: PromptValues)
    }

    var actionListener: PromptActionListener? = null
    var promptDismissListener: PromptDismissListener? = null

    /**
     * Looks up the child tagged "active-prompt" and its data binding. It is null when no child has
     * that tag, and then dismissActivePrompt skips the animation.
     */
    private val activePromptBinding: ActionRowBinding?
        get() = findViewWithTag<View>("active-prompt")?.let { DataBindingUtil.getBinding<ActionRowBinding>(it) }

    fun dismissActivePrompt(nextPromptPreparedCallback: () -> Unit) {
        activePromptBinding?.let { binding ->
            binding.root
                .animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setListener(PromptAnimatorListener(binding, this, nextPromptPreparedCallback))
        }

        // This runs whether or not anything was animating. An empty queue polls null, so nothing
        // is posted.
        pendingPrompts.poll()?.let {
            post(PromptShowRunnable(this, it, 1))
        }
    }

    fun setPrompts(prompts: List<PromptValues>) {
        assertCondition("setPrompts must be called from the main thread.") {
            Thread.currentThread().id == Looper.getMainLooper().thread.id
        }

        // Already opened prompt items are cleared.
        // For this reason, it is necessary to empty the prompt controls.
        activePromptBinding?.let {
            it.root?.clearAnimation()
        }
        removeAllViews()
        inflatedViews.clear()

        pendingPrompts.clear()
        pendingPrompts.addAll(prompts)

        // These two bindings are inflated with attachToParent false, so they are kept in
        // inflatedViews and not added here as children.
        inflatedViews.add(createPromptView())
        inflatedViews.add(createPromptView())
        // Right after removeAllViews no child has the active tag, so this call only posts the
        // first queued prompt. With an empty list it does nothing.
        dismissActivePrompt {}
    }

    private fun createPromptView(): ActionRowBinding {
        return ActionRowBinding.inflate(
            layoutInflater,
            this,
            false,
        )
    }
}
