package observable

/**
 * Listener taking two values of any type that ignores both.
 */
val NoOpChangeListener: (Any?, Any?) -> Unit = { _, _ -> }
