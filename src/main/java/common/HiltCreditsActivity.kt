package common

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import localize.LocalizedActivity

/**
 * Base of an activity that binds its layout; each subclass gives the simple name it is tracked under.
 * Its graph comes from the app graph, so its Hilt fragments get theirs.
 */
abstract class HiltCreditsActivity : LocalizedActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    abstract fun getSimpleName(): String?
}
