package errordefaults

/** The logger that error wrapping names when a stream fails with no screen-specific source. */
object DefaultErrorSource
