/*
 * A state initializer that leaves the given TrackedState unchanged.
 */
package app.tracking

object NoOpStateInitializer : (TrackedState) -> Unit {
    override fun invoke(trackedState: TrackedState) {
        //no-op
    }
}
