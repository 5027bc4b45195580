/*
 * Splits an RTP-Info header into one timing per comma-separated track entry, each built from its
 * semicolon-separated key=value parts. The url key is required, and a relative url is resolved
 * against the session URI.
 */
package session

import android.net.Uri
import com.google.android.exoplayer2.ParserException

/** Reads the RTP-Info header of a PLAY answer: per track its URI, sequence number and RTP time. */
object TrackInfoParser {
    class TrackTiming(@JvmField val uri: Uri, @JvmField val sequence: Int, @JvmField val rtpTime: Long)

    @JvmStatic
    fun parse(sessionUri: Uri, header: String): List<TrackTiming> {
        val timings = ArrayList<TrackTiming>()
        for (entry in header.split(",")) {
            var uri: Uri? = null
            var sequence = -1
            // An entry without seq keeps -1 and one without rtptime keeps this value; keys other
            // than url, seq and rtptime are skipped.
            var rtpTime = -9223372036854775807L
            for (part in entry.trim().split(";")) {
                val eq = part.indexOf('=')
                // A part with no '=' fails the whole header, as does a seq or rtptime that is not
                // a number.
                if (eq < 0) throw ParserException.createForMalformedManifest(part, null)
                val value = part.substring(eq + 1)
                try {
                    when (part.substring(0, eq).trim()) {
                        "url" -> uri = resolve(sessionUri, value)
                        "seq" -> sequence = value.toInt()
                        "rtptime" -> rtpTime = value.toLong()
                    }
                } catch (e: NumberFormatException) {
                    throw ParserException.createForMalformedManifest(part, e)
                }
            }
            // The url may come in any position within an entry, so its absence is checked only
            // after every part is read.
            if (uri == null) throw ParserException.createForMalformedManifest(entry, null)
            timings.add(TrackTiming(uri, sequence, rtpTime))
        }
        return timings
    }

    /** A track URI, absolute or relative to the session URI. */
    private fun resolve(sessionUri: Uri, value: String): Uri {
        val uri = Uri.parse(value)
        if (uri.scheme != null) return uri
        return sessionUri.buildUpon().appendEncodedPath(value.trimStart('/')).build()
    }
}
