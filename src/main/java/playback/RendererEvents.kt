package playback

/** A renderer's events; its dispatcher hands them to the listener. */
object RendererEvents {
    fun interface Listener {
        /** The renderer's decoder of this name was released. */
        fun onReleased(decoderName: String?)
    }

    class Dispatcher(@JvmField val listener: Listener)
}
