package app.nfc.dialog

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.BaseActivity
import app.core.mvp.Presenter

/**
 * Base of the NFC card-scan screen: [createBinding] gives the content, and the toolbar and title
 * are set up once the presenter is ready.
 */
abstract class BindingActivity : BaseActivity<Presenter, ViewBinding>() {
    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    abstract fun setupToolbarAndTitle()

    val binding: ViewBinding get() = contentBinding

    final override fun createContentBinding(layoutInflater: LayoutInflater): ViewBinding = createBinding(layoutInflater)

    override fun onViewReady() = setupToolbarAndTitle()
}
