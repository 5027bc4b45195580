// Stand-in for ExoPlayer's RtspMessageChannel under a shortened name (module not served): b sends a
// message's lines to the server; c keeps the listeners of interleaved data by channel.
package com.google.android.exoplayer2.source.rtsp

import java.io.OutputStream

class g_2(private val output: OutputStream?) {
    @JvmField
    val c: MutableMap<Int, a_2> = HashMap()

    /** Sends the lines, CRLF-separated. */
    fun b(lines: List<String>) {
        val out = output ?: return
        out.write(lines.joinToString(h_2.h).toByteArray(Charsets.UTF_8))
        out.flush()
    }

    /** Told of interleaved binary data for its channel. */
    fun interface a_2 {
        fun a(data: ByteArray)
    }
}
