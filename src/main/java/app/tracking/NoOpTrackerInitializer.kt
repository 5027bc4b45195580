/*
 * Default block for StateTracker.eventLog; it runs without changing the given TrackedState.
 */
package app.tracking

object NoOpTrackerInitializer : (TrackedState) -> Unit {
    override fun invoke(trackedState: TrackedState) {
        // no-op
    }
}
