package composition

/**
 * Records a composition: groups, boolean flags and scopes.
 */
interface Recorder {
    fun endGroup()
    fun recordBoolean(value: Boolean)
    fun endScope(): RecordedScope
}
