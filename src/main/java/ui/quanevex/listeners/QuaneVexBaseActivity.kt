package ui.quanevex.listeners

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.payment.BaseDaldaLixActivity
import app.payment.DaldaLixView
import app.ui.contract.PaymentPresenter
import app.ui.contract.PaymentView
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import dagger.hilt.android.internal.managers.a_2
import dagger.hilt.internal.GeneratedComponentManager
import quanevex.QuaneVexListenersActivityInjector

/**
 * The tap-to-pay activity base: [createBinding] gives the content, [applySecureWindowFlags] runs
 * before it is set, the launch intent goes to the presenter once it exists, and the cancel button
 * is set up when the view is ready, with the PIN step shown. Its graph fills the screen once a
 * context is available, before the presenter is made.
 */
abstract class QuaneVexBaseActivity : BaseDaldaLixActivity<Presenter, ViewBinding>(), PaymentView, QuaneVexSupport,
    GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: a_2? = null
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as QuaneVexListenersActivityInjector).injectQuaneVexActivity(this as QuaneVexActivity)
            }
        }
    }

    override fun generatedComponent(): Any =
        (componentManager ?: synchronized(this) { componentManager ?: a_2(this).also { componentManager = it } }).generatedComponent()

    abstract fun createBinding(inflater: LayoutInflater): ViewBinding

    open fun applySecureWindowFlags() {}

    abstract fun passIntentToPresenter()

    abstract fun setupCancelButton()

    abstract fun showPinKeyboard()

    abstract fun onPaymentStarted()

    abstract fun onPaymentDone()

    abstract fun onPinRequested()

    val binding: ViewBinding get() = contentBinding

    fun loadingDisplayer(): LoadingErrorSuccessDisplayer = lesDisplayer

    fun presenter(): PaymentPresenter = presenter as PaymentPresenter

    final override fun createContentBinding(layoutInflater: LayoutInflater): ViewBinding = createBinding(layoutInflater)

    override fun onPreCreate() = applySecureWindowFlags()

    override fun onPresenterReady() = passIntentToPresenter()

    override fun onViewReady() {
        setupCancelButton()
        showPinKeyboard()
    }

    override fun showLoading() = DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(this)

    override fun showEmptyState() = hideLoading()

    override fun dismiss() = finish()

    override fun showError(error: Throwable) = lesDisplayer.showError(error)

    /** New tokens arrived: the payment starts again from the launch intent, at its PIN step. */
    override fun onTokensReplenished() {
        passIntentToPresenter()
        showPinKeyboard()
    }
}
