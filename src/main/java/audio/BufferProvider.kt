package audio

/** Hands out input buffers while it is active. */
object BufferProvider {
    enum class State {
        ACTIVE, INACTIVE
    }
}
