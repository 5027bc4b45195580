/*
 * Copies every entry of a parameter map into a TrackedState as new entries, in map iteration
 * order; a null map adds nothing.
 */
package app.crypto.trade

import app.tracking.TrackedState

internal class EventParamsLogger(
    private val values: Map<String, Any>?,
) : (TrackedState) -> Unit {

    override fun invoke(eventLog: TrackedState) {
        values?.forEach { (key, value) ->
            with(eventLog) { putEntry(newEntry(key, value)) }
        }
    }
}
