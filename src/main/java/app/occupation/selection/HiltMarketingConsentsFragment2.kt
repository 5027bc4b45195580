package app.occupation.selection

import android.content.Context
import app.di2.FragmentComponentImpl
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What @AndroidEntryPoint puts under the settings' consents screen: as it attaches, its activity's
 * graph fills its members (view-model factory, state dialogs, resources).
 */
abstract class HiltMarketingConsentsFragment2 : MarketingConsentsBaseFragment(), GeneratedComponentManager<Any> {
    private var injected = false

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponentImpl).inject(this as MarketingConsentsFragment2)
        }
    }
}
