package screens

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.payment.BaseDaldaLixActivity
import com.galnobex.ui.landing.LandingActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The MVP activity base under the hook names its screens use: [createBinding] gives the content,
 * [setupWindow] runs before it is set and [initNavController] once the presenter is ready. The
 * landing screen is injected from its activity graph as soon as it has a context.
 */
abstract class BaseActivity : BaseDaldaLixActivity<Presenter, ViewBinding>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener { (generatedComponent() as ScreensActivityInjector).injectLandingActivity(this as LandingActivity) }
    }

    /** The activity's presenter. */
    val dialogManager: Presenter get() = presenter

    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    open fun setupWindow() {}

    open fun initNavController() {}

    final override fun createContentBinding(layoutInflater: LayoutInflater): ViewBinding = createBinding(layoutInflater)

    override fun onPreCreate() = setupWindow()

    override fun onViewReady() = initNavController()

    override fun showError(error: Throwable) = lesDisplayer.showError(error)
}
