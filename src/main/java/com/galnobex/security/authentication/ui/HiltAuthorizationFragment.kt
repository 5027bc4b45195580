package com.galnobex.security.authentication.ui

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.di2.FragmentComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * What @AndroidEntryPoint puts under the PIN step of the authorization dialog: as it attaches, a
 * graph made under its parent's fills its members, and its view model comes from Hilt's factory.
 */
abstract class HiltAuthorizationFragment : BaseAuthFragment(), GeneratedComponentManager<Any> {
    private var injected = false

    private val component by lazy { FragmentComponentImpl.childOf(this) }

    override fun generatedComponent(): Any = component

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            component.inject(this as AuthorizationFragment)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
