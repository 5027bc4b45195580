package actions

/** A callback run without arguments. */
fun interface RunCallback {
    fun run()
}
