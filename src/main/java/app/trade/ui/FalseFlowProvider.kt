/*
 * Each call returns MiscUtils.createDefaultState applied to false.
 */
package app.trade.ui

import app.util.MiscUtils

internal object FalseFlowProvider : () -> Any? {
	override fun invoke(): Any? = MiscUtils.createDefaultState(false)
}
