package observers

/** Told of each new value of what it listens to. */
fun interface Listener {
    fun onEvent(value: Any?)
}
