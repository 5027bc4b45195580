package composition

/**
 * A scope a Recorder has ended.
 */
interface RecordedScope
