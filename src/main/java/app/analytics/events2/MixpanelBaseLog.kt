package app.analytics.events2

import app.tracking.StateTracker

/**
 * Unlike the typed logs, this passes no field builder to createOption.
 */
val MixpanelBaseLog: (StateTracker) -> Unit = { state: StateTracker ->
    val request =
        StateTracker.createOption(state, state)
    state.entries.add(request)
}
