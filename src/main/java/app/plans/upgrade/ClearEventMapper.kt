package app.plans.upgrade

import app.payment.PlaceholderState

/**
 * Maps each event to a [PlaceholderState]
 */
object ClearEventMapper : (Unit) -> PlaceholderState {
  override fun invoke(p1: Unit): PlaceholderState {
    // Every event yields the same fixed state, so the Unit payload is ignored.
    return PlaceholderState()
  }
}
