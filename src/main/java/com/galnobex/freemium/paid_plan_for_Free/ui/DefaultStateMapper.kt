package com.galnobex.freemium.paid_plan_for_Free.ui

import app.payment.PlaceholderState

/**
 * Ignores its input; every emission becomes a PlaceholderState with no label.
 */
internal object DefaultStateMapper : (Unit) -> PlaceholderState {
    override fun invoke(unit: Unit): PlaceholderState = PlaceholderState()
}
