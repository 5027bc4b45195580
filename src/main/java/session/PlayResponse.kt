package session

/** The answer to an RTSP PLAY: its status, the range played and the tracks' timings. */
class PlayResponse(@JvmField val status: Int, @JvmField val range: PlaybackRange, @JvmField val trackTimings: List<*>)
