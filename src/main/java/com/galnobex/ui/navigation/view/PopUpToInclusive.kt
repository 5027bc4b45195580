package com.galnobex.ui.navigation.view

import navigation.NavOptionsBuilder2

/**
 * Stateless singleton that only sets inclusive to true on the builder it receives.
 */
object PopUpToInclusive : (NavOptionsBuilder2) -> Unit {
	override fun invoke(popUpTo: NavOptionsBuilder2) {
		popUpTo.inclusive = true
	}
}
