/*
 * A shared callback that does nothing when invoked, for unused event slots.
 */
package com.galnobex.security.select_pin.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
