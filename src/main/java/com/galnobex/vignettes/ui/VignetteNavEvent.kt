/*
 * Navigation events a NavRouter emits: either one step of the buy flow or a request to open a
 * single vignette's details.
 */
package com.galnobex.vignettes.ui

import app.vignettes.buy.BuyVignettesAction

sealed class VignetteNavEvent {
    data class Buy(val buyNavRouterResult: BuyVignettesAction) : VignetteNavEvent()
    data class ShowDetails(val id: String) : VignetteNavEvent()
}
