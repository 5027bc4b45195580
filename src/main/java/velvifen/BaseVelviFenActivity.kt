package velvifen

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.databinding.VelviFenBinding
import app.payment.BaseDaldaLixActivity

/**
 * Base of the legal update screen: the content comes from [createBinding]; once the view is ready
 * the listeners are set, and the presenter starts each time the screen starts (the view is active
 * by then).
 */
abstract class BaseVelviFenActivity : BaseDaldaLixActivity<Presenter, VelviFenBinding>() {

    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupListeners()

    abstract fun startPresenter()

    val errorPresenter get() = lesDisplayer

    fun getProgressPresenter(): Presenter = presenter

    final override fun createContentBinding(layoutInflater: LayoutInflater): VelviFenBinding =
        createBinding(layoutInflater) as VelviFenBinding

    override fun onViewReady() = setupListeners()

    override fun onStarted() = startPresenter()
}
