package com.galnobex.security.authentication.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di2.FragmentComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What @AndroidEntryPoint puts under the authentication screen (the unlock screen's, the
 * authentication dialog's): as it attaches, its activity's graph fills its members, and its view
 * model comes from Hilt's factory.
 */
abstract class HiltAuthenticationFragment : BaseAuthFragment(), GeneratedComponentManager<Any> {
    private var injected = false

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as FragmentComponentImpl).inject(this as AuthenticationFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
