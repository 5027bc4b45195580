package app.freeplan

/**
 * What the plan screens hand on after a plan change: the free-plan prompt is told of an upgrade,
 * and the subscription state is reloaded.
 */
class FreePlanPromptDeps(val freePlanPrompt: FreePlanPrompt, val reloader: Reloader) {
    fun interface FreePlanPrompt {
        fun onPlanUpgraded()
    }

    fun interface Reloader {
        fun reload()
    }
}
