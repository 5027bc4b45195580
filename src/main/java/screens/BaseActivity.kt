package screens

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.payment.BaseDaldaLixActivity

/**
 * The MVP activity base under the hook names its screens use: [createBinding] gives the content,
 * [setupWindow] runs before it is set and [initNavController] once the presenter is ready.
 */
abstract class BaseActivity : BaseDaldaLixActivity<Presenter, ViewBinding>() {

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
