package renew

import app.core.base.BaseActivity
import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt base of the card renewal screen: its activity graph injects it as soon as it has a context. */
abstract class BaseRenewActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    init {
        addOnContextAvailableListener {
            (generatedComponent() as RenewActivityInjector).injectRenewPaymentCardActivity(this as RenewPaymentCardActivity)
        }
    }
}
