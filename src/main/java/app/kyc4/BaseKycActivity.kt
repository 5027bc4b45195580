package app.kyc4

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.payment.BaseDaldaLixActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The MVP activity base of the KYC verification screens under the hook names they use: the
 * content from [inflateViewBinding], the presenter from [createComponent] (none: a presenter with
 * nothing to release), [bindNavController] once the view is ready, and back only while
 * [isBackEnabled]. It hands out its activity graph to its fragments.
 */
abstract class BaseKycActivity : BaseDaldaLixActivity<Presenter, ViewBinding>(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    abstract fun inflateViewBinding(inflater: LayoutInflater): ViewBinding

    abstract fun createComponent(context: Context, intent: Intent): Presenter?

    open fun bindNavController() {}

    open fun isBackEnabled(): Boolean = true

    final override fun createContentBinding(layoutInflater: LayoutInflater): ViewBinding = inflateViewBinding(layoutInflater)

    final override fun createPresenter(appContext: Context, intent: Intent): Presenter =
        createComponent(appContext, intent) ?: object : Presenter {
            override fun onDestroy() {}
        }

    override fun onViewReady() = bindNavController()

    override fun showError(error: Throwable) = lesDisplayer.showError(error)

    override fun onBackPressed() {
        if (isBackEnabled()) super.onBackPressed()
    }
}
