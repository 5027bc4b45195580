/*
 * Returns the given Long when SavedValues.accepts approves it for the wrapped SavedState,
 * otherwise null.
 */
package app.config

import fieldstate.SavedState
import fieldstate.SavedValues
import saving.SaveScope

class StateSaver(private val stateRef: SavedState) : Function2<SaveScope, Long, Any?> {
    override fun invoke(scope: SaveScope, value: Long): Any? {
        return if (SavedValues.accepts(stateRef, value)) {
            value
        } else {
            null
        }
    }
}
