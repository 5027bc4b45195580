/*
 * Adapts BuyVignettesPresenter to NavRouter by wrapping each presenter state value as
 * VignetteNavEvent.Buy and sending showDetails requests as ShowDetails, both through one LiveData.
 * The presenter's saved state is nested in its own bundle under a fixed key.
 */
package com.galnobex.vignettes.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import base.NavRouter
import app.vignettes.buy.BuyVignettesPresenter

class BuyVignetteNavRouterImpl(
    private val buyVignetteNavRouter: BuyVignettesPresenter,
) : NavRouter {

    private val navEvents = MediatorLiveData<VignetteNavEvent>()

    init {
        // A MediatorLiveData forwards source values only while it has an active observer.
        navEvents.addSource(buyVignetteNavRouter.state) {
            navEvents.value = VignetteNavEvent.Buy(it)
        }
    }

    override val events: LiveData<VignetteNavEvent> get() = navEvents

    override fun start() {
        buyVignetteNavRouter.start()
    }

    override fun showDetails(id: String) {
        navEvents.value = VignetteNavEvent.ShowDetails(id)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putBundle(
            "key-buy-vignette-router-saved-state",
            Bundle().apply {
                buyVignetteNavRouter.onSaveInstanceState(this)
            }
        )
    }

    override fun restoreState(bundle: Bundle) {
        // A missing nested bundle leaves the presenter untouched.
        bundle.getBundle("key-buy-vignette-router-saved-state")?.let { state ->
            buyVignetteNavRouter.restoreState(state)
        }
    }
}
