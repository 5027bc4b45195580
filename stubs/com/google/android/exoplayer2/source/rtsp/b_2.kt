// Stand-in for ExoPlayer's RtpDataLoadable under a shortened name (module not served): c is the
// callback it was created with.
package com.google.android.exoplayer2.source.rtsp

open class b_2(@JvmField val c: Any?)
