package details

import app.core.base.BaseActivity
import com.galnobex.more_details.ui.MoreDetailsActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import moredetails.MoreDetailsActivityInjector

/** Hilt base of the More details screen: its activity graph injects it as soon as it has a context; logs under [tag]. */
abstract class MoreDetailsBaseActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            (generatedComponent() as MoreDetailsActivityInjector).injectMoreDetailsActivity(this as MoreDetailsActivity)
        }
    }

    /** The tag the screen logs under. */
    open val tag: String? get() = null

    override fun getLogTag(): String? = tag
}
