package composition

/**
 * Records a composition: groups, boolean flags and scopes.
 */
interface Recorder {
    /** Stores [value] in the current slot when it changed, and hands it to [handler]. */
    fun updateRememberedValue(value: Any?, handler: slot.SlotHandlerE)

    fun endGroup()
    fun recordBoolean(value: Boolean)
    fun endScope(): RecordedScope
}
