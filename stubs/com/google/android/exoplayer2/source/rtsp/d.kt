// Stand-in for ExoPlayer's RtspClient under a shortened name (module not served). a is the listener
// told of session failures, c the user agent, i the requests sent by sequence number, j the sender,
// m the session URI, n the message channel, p the URI's user info, q the session id, u the server's
// authentication info, x the state (-1 idle, 0 init, 1 ready, 2 playing), F a pending start position.
package com.google.android.exoplayer2.source.rtsp

import android.net.Uri
import android.util.Log
import com.google.common.collect.ImmutableMap

open class d(@JvmField val a: Any?, @JvmField val c: String, @JvmField var m: Uri, @JvmField val n: g_2) {
    @JvmField
    val i: MutableMap<Int, i_2> = HashMap()

    @JvmField
    val j: c_2 = c_2(this)

    @JvmField
    var p: h_2.a_2? = h_2.b(m)

    @JvmField
    var q: String? = null

    @JvmField
    var s: Any? = null

    @JvmField
    var u: com.google.android.exoplayer2.source.rtsp.c_2? = null

    @JvmField
    var x: Int = -1

    @JvmField
    var B: Boolean = false

    @JvmField
    var D: Boolean = false

    @JvmField
    var F: Long = -9223372036854775807L

    /** Sends PLAY (6) from a position in milliseconds. */
    open fun f(startMs: Long) {
        j.c(j.a(6, q, ImmutableMap.of("Range", "npt=" + startMs / 1000.0 + "-"), m))
    }

    /** Continues the track setup; the period drives it. */
    open fun c() {}

    /** Told of the server's messages: a of a DESCRIBE answer, b of a PLAY answer. */
    open class b_2(@JvmField val `this$0`: d) {
        open fun a(response: Any) {}

        open fun b(response: Any) {}
    }

    /** Sends requests; a is the next sequence number. */
    class c_2(@JvmField val `this$0`: d) {
        @JvmField
        var a: Int = 0

        private var last: i_2? = null

        /** A request of a method with the next sequence number, the session and extra headers. */
        fun a(method: Int, sessionId: String?, extra: Map<String, String>, uri: Uri): i_2 {
            val builder = e_2.a_2(`this$0`.c, sessionId, a++)
            for ((name, value) in extra) builder.c(name, value)
            return i_2(uri, method, e_2(builder), "")
        }

        /** Sends the last request again with a new sequence number. */
        fun b() {
            val request = last ?: return
            val builder = e_2.a_2(`this$0`.c, `this$0`.q, a++)
            for ((name, value) in request.headers.a.entries()) {
                if (name != "CSeq" && name != "User-Agent" && name != "Session") builder.c(name, value)
            }
            c(i_2(request.uri, request.method, e_2(builder), request.body))
        }

        /** Sends a request and keeps it until its answer comes. */
        fun c(request: i_2) {
            val cSeq = request.headers.b("CSeq")!!.toInt()
            `this$0`.i[cSeq] = request
            last = request
            val lines = ArrayList<String>()
            lines.add(h_2.e(request.method) + " " + request.uri + " RTSP/1.0")
            for ((name, value) in request.headers.a.entries()) lines.add("$name: $value")
            lines.add("")
            lines.add(request.body)
            b(`this$0`, lines)
            `this$0`.n.b(lines)
        }
    }

    companion object {
        /** Fails the session: the listener is told of the error. */
        @JvmStatic
        fun a(client: d, error: RtspMediaSource.RtspPlaybackException) {
            (client.a as? f_2.a_2)?.b(error.message ?: "", error)
        }

        /** Logs a message sent or received. */
        @JvmStatic
        fun b(client: d, message: List<String>) {
            Log.v("RtspClient", message.joinToString("\n"))
        }
    }
}
