package session

import com.google.android.exoplayer2.ParserException

/** The Range header of an RTSP answer in NPT: start and stop in milliseconds (stop unset when live). */
class PlaybackRange(@JvmField val startMs: Long, @JvmField val stopMs: Long) {
    companion object {
        private const val UNSET = -9223372036854775807L

        /** A live range starting at 0. */
        @JvmField
        val DEFAULT = PlaybackRange(0, UNSET)

        /** Parses "npt=start-stop" (stop may be missing, start may be "now"). */
        @JvmStatic
        fun parse(header: String): PlaybackRange {
            val match = Regex("npt=([.\\d]+|now)\\s?-\\s?([.\\d]+)?").find(header)
                ?: throw ParserException.createForMalformedManifest(header, null)
            val start = match.groupValues[1]
            val stop = match.groupValues[2]
            return try {
                PlaybackRange(
                    if (start == "now") 0 else (start.toDouble() * 1000).toLong(),
                    if (stop.isEmpty()) UNSET else (stop.toDouble() * 1000).toLong(),
                )
            } catch (e: NumberFormatException) {
                throw ParserException.createForMalformedManifest(header, e)
            }
        }
    }
}
