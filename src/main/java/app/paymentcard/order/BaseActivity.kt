package app.paymentcard.order

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt base of the physical card order screen: its activity graph builds the graphs of the order screens it hosts. */
abstract class BaseActivity : app.core.base.BaseActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
