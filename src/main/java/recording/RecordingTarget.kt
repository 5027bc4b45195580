package recording

/** Where a recording is written. */
open class RecordingTarget
