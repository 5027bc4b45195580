package com.galnobex.occupation.update.ui

/**
 * Always returns true; the auto-close action of the SUCCESS state config.
 */
object TrueSupplier : () -> Boolean {
    override fun invoke() = true
}
