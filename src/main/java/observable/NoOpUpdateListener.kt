package observable

/**
 * Listener taking two values of any type that ignores both.
 */
val NoOpUpdateListener: (Any?, Any?) -> Unit = { _, _ -> }
