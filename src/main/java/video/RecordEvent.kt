package video

/** An event of a recording in progress. */
open class RecordEvent
