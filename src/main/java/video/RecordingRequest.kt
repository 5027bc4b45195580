package video

/** A recording asked for and not yet started. */
open class RecordingRequest
