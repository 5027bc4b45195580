package sendfunds

import app.core.base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base of SendFundsActivity, which asks for nothing to be injected; as Hilt's base it holds
 * the activity graph its tabs' fragments are injected from.
 */
abstract class BaseSendFundsActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
