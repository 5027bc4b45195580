package reactive

/** An action run without arguments or result. */
fun interface ActionCallback {
    fun run()
}
