package kycbase

import app.core.base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the KYC activity: it hands out its activity graph, from which its fragments (the
 * nav host and the screens) are filled; the activity itself has nothing injected.
 */
abstract class KycBaseActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
