package consents

import app.core.base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt base of the additional-consents screen: gives its fragments the activity graph; logs under [tag]. */
abstract class SelectionBaseActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The tag the screen logs under. */
    open val tag: String? get() = null

    override fun getLogTag(): String? = tag
}
