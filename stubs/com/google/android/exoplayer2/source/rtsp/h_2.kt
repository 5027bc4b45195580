// Stand-in for ExoPlayer's RTSP message helpers under a shortened name (module not served): the line
// patterns, method names and codes, the user info of a URI and the WWW-Authenticate header.
package com.google.android.exoplayer2.source.rtsp

import android.net.Uri
import java.util.regex.Pattern

object h_2 {
    /** A request line: method and URI. */
    @JvmField
    val a: Pattern = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0")

    /** A status line: status code and reason. */
    @JvmField
    val b: Pattern = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)")

    /** The Session header: session id and an optional timeout. */
    @JvmField
    val d: Pattern = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?")

    /** The line separator of RTSP messages. */
    @JvmField
    val h: String = "\r\n"

    private val METHODS = listOf(
        "", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN",
    )

    /** The code of a method name; throws for an unknown name. */
    @JvmStatic
    fun a(method: String): Int {
        val code = METHODS.indexOf(method)
        require(code > 0) { method }
        return code
    }

    /** The name of a method code. */
    @JvmStatic
    fun e(method: Int): String = METHODS[method]

    /** The URI without its user info. */
    @JvmStatic
    fun d(uri: Uri): Uri {
        val userInfo = uri.encodedUserInfo ?: return uri
        val authority = uri.encodedAuthority!!.removePrefix("$userInfo@")
        return uri.buildUpon().encodedAuthority(authority).build()
    }

    /** The user name and password a URI carries, or null. */
    @JvmStatic
    fun b(uri: Uri): a_2? {
        val userInfo = uri.userInfo ?: return null
        val colon = userInfo.indexOf(':')
        if (colon < 0) return null
        return a_2(userInfo.substring(0, colon), userInfo.substring(colon + 1))
    }

    /** Parses a WWW-Authenticate value: Basic (1) or Digest (2) with realm, nonce and opaque. */
    @JvmStatic
    fun c(header: String): c_2 {
        val space = header.indexOf(' ')
        val scheme = if (space < 0) header else header.substring(0, space)
        val params = HashMap<String, String>()
        if (space >= 0) {
            val matcher = Pattern.compile("(\\w+)=\"?([^\",]*)\"?").matcher(header.substring(space + 1))
            while (matcher.find()) {
                params[matcher.group(1)!!.lowercase()] = matcher.group(2)!!
            }
        }
        val kind = when {
            scheme.equals("Basic", ignoreCase = true) -> 1
            scheme.equals("Digest", ignoreCase = true) -> 2
            else -> throw com.google.android.exoplayer2.ParserException.createForMalformedManifest(header, null)
        }
        return c_2(kind, params["realm"] ?: "", params["nonce"] ?: "", params["opaque"] ?: "")
    }

    /** A user name and password. */
    class a_2(@JvmField val a: String, @JvmField val b: String)
}
