// Stand-in for ExoPlayer's RtspHeaders under a shortened name (module not served): a holds the
// headers by name, b gives a header's first value; a_2 builds them.
package com.google.android.exoplayer2.source.rtsp

import com.google.common.collect.ImmutableListMultimap

class e_2(builder: a_2) {
    @JvmField
    val a: ImmutableListMultimap<String, String> = builder.a.build()

    /** The first value of a header, or null. */
    fun b(name: String): String? = a.get(a(name)).firstOrNull()

    class a_2() {
        @JvmField
        val a: ImmutableListMultimap.Builder<String, String> = ImmutableListMultimap.builder()

        /** Starts a message's headers: user agent, sequence number and the session if any. */
        constructor(userAgent: String, sessionId: String?, cSeq: Int) : this() {
            c("User-Agent", userAgent)
            c("CSeq", cSeq.toString())
            if (sessionId != null) c("Session", sessionId)
        }

        fun c(name: String, value: String): a_2 {
            a.put(a(name.trim()), value.trim())
            return this
        }

        /** Adds "Name: value" lines. */
        fun b(lines: List<String>): a_2 {
            for (line in lines) {
                val colon = line.indexOf(':')
                if (colon > 0) c(line.substring(0, colon), line.substring(colon + 1))
            }
            return this
        }
    }

    companion object {
        private val NAMES = listOf(
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate",
        )

        /** The usual spelling of a header name, matched ignoring case. */
        @JvmStatic
        fun a(name: String): String = NAMES.firstOrNull { it.equals(name, ignoreCase = true) } ?: name
    }
}
