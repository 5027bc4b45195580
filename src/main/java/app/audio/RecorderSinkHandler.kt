package app.audio

/** Hands audio errors to the recorder sink it serves. */
class RecorderSinkHandler(@JvmField val sink: Any?)
