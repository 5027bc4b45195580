package com.galnobex.occupation.update.ui

/**
 * Always returns true; used as the supplier for the SUCCESS state config.
 */
object TrueSupplier : () -> Boolean {
    override fun invoke() = true
}
