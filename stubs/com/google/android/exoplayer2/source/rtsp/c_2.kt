// Stand-in for ExoPlayer's RTSP authentication info under a shortened name (module not served):
// a is the scheme (1 Basic, 2 Digest), then realm, nonce and opaque.
package com.google.android.exoplayer2.source.rtsp

class c_2(@JvmField val a: Int, @JvmField val b: String, @JvmField val c: String, @JvmField val d: String)
