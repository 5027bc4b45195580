/*
 * Supplies a reusable popUpTo configuration that also pops the target destination itself.
 */
package com.galnobex.ui.navigation.view

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
	override fun invoke(popUpTo: PopUpToBuilder) {
		popUpTo.inclusive = true
	}
}
