package app.plans.upgrade

import app.payment.PlaceholderState

/**
 * Maps each event to a [PlaceholderState]
 */
object ResetEventMapper : (Unit) -> PlaceholderState {
  override fun invoke(p1: Unit): PlaceholderState {
    // Same as ClearEventMapper; each errorState emission produces the same fixed state.
    return PlaceholderState()
  }
}
