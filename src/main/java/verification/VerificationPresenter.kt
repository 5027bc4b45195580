package verification

import app.core.mvp.BasePresenter
import app.settings2.AppPreferences
import app.wallet.PaymentModuleFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screens.DialogCallbacks
import screens.ScreenView
import verification.ui.VerificationMethod
import verification2.VerificationRecord

/**
 * Starts the landing flow: a verification still waiting for its result is shown again, otherwise
 * the flow begins at phone entry. Verification results posted on the event bus go to the view.
 */
class VerificationPresenter(
    view: ScreenView,
    private val serviceLocator: PaymentModuleFactory,
    private val preferences: AppPreferences,
    private val openKeyboard: Boolean
) : BasePresenter<ScreenView>(view), DialogCallbacks {

    override fun onDismiss() {
        val mode = preferences.preferences.getString("verification_mode", null)
        if (mode != null) {
            attachedView?.showVerificationMethod(VerificationMethod.valueOf(mode))
        } else {
            attachedView?.setLoading(openKeyboard)
        }
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerificationResult(record: VerificationRecord) {
        attachedView?.showData(record)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
