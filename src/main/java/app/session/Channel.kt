package app.session

/** A channel of a [Connection]; its listener hears when it is attached. */
class Channel(val listener: Listener) {
    fun interface Listener {
        fun onAttached(connection: Connection)
    }
}
