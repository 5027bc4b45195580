package session

/** Clears what the previous session left behind; home subscribes to it once when it starts. */
interface SessionResetter {
    fun clear(): dj0.b_2
}
