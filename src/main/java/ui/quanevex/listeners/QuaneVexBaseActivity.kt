package ui.quanevex.listeners

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.core.mvp.Presenter
import app.payment.BaseDaldaLixActivity
import app.payment.DaldaLixView
import app.ui.contract.PaymentPresenter
import app.ui.contract.PaymentView
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer

/**
 * The tap-to-pay activity base: [createBinding] gives the content, [applySecureWindowFlags] runs
 * before it is set, the launch intent goes to the presenter once it exists, and the cancel button
 * is set up when the view is ready.
 */
abstract class QuaneVexBaseActivity : BaseDaldaLixActivity<Presenter, ViewBinding>(), PaymentView, QuaneVexSupport {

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

    override fun onViewReady() = setupCancelButton()

    override fun showLoading() = DaldaLixView.DaldaLixViewDefaults.showLoadingMessage(this)

    override fun showEmptyState() = hideLoading()

    override fun dismiss() = finish()

    override fun showError(error: Throwable) = lesDisplayer.showError(error)

    /** New tokens arrived: the payment starts again from the launch intent. */
    override fun onTokensReplenished() = passIntentToPresenter()
}
