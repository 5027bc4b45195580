/*
 * Navigation host for the vignette flow that turns each event from the injected NavRouter into a
 * navController navigation. ShowDetails opens the detail screen for one id. Each buy-flow action
 * maps to its own destination, and ResetAction returns to the history screen. The router's state
 * is saved into and restored from a bundle nested in the fragment's saved state.
 */
package com.galnobex.vignettes.ui

import android.os.Bundle
import android.view.View
import vignettes.hilt.InjectableNavHostFragment
import base.NavRouter
import app.vignettes.buy.BuyVignettesAction
import com.galnobex.R
import details.OrderDetailsDirections
import app.vignette.duration.ActionToEnterDetails
import javax.inject.Inject
import vignettes.selecttype.SelectTypeToDurationDirections

class VignettesNavHostFragment : InjectableNavHostFragment() {

    @Inject
    lateinit var vignettesNavRouter: NavRouter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nesting under its own key keeps the router's entries apart from the host's own saved
        // navigation state.
        outState.putBundle(
            "key-nav-router-state",
            Bundle().also { bundle ->
                vignettesNavRouter.onSaveInstanceState(bundle)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // savedInstanceState is null on first creation, so restoring happens only when the
        // fragment is recreated. It is done before events are observed.
        savedInstanceState?.getBundle("key-nav-router-state")?.let { routerState ->
            vignettesNavRouter.restoreState(routerState)
        }

        // Tied to the view lifecycle, so navigation is attempted only while the view exists.
        vignettesNavRouter.events.observe(viewLifecycleOwner) { navEvent ->

            when (navEvent) {
                is VignetteNavEvent.ShowDetails -> {
                    val vignetteId = navEvent.id
                    navController.navigate(
                        R.id.action_vignettesHistoryFragment_to_vignetteDetailsFragment,
                        Bundle().apply {
                            putString("vignetteId", vignetteId)
                        },
                        null
                    )
                }
                is VignetteNavEvent.Buy -> {
                    when (val action = navEvent.buyNavRouterResult) {
                        // StartAction enters the second navigation graph with empty arguments.
                        BuyVignettesAction.StartAction -> {
                            navController.navigate(
                                R.id.action_fragment_to_second_graph,
                                Bundle(),
                                null
                            )
                        }
                        is BuyVignettesAction.SelectDuration -> {
                            // The vehicle type chosen in the previous step is passed on to the
                            // duration screen.
                            navController.navigate(
                                SelectTypeToDurationDirections(action.vehicleType)
                            )
                        }
                        is BuyVignettesAction.EnterVignetteDetails -> {
                            // Both earlier choices, vehicle type and duration, are forwarded to
                            // the details entry screen.
                            navController.navigate(
                                ActionToEnterDetails(action.vehicleType, action.durationType)
                            )
                        }
                        is BuyVignettesAction.ConfirmVignetteDetails -> {
                            navController.navigate(
                                OrderDetailsDirections(action.order)
                            )
                        }
                        // A global action reaches the history screen from any point in the flow
                        // and passes newVignetteBought set to true.
                        BuyVignettesAction.ResetAction -> {
                            navController.navigate(
                                R.id.action_global_vignettesHistoryFragment,
                                Bundle().apply {
                                    putBoolean("newVignetteBought", true)
                                },
                                null
                            )
                        }
                    }
                }
            }
        }
    }
}
