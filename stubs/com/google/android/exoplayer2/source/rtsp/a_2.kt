// Stand-in for ExoPlayer's RtpDataChannel under a shortened name (module not served): localPort is
// its port, j its listener for data interleaved on the RTSP connection (null when it uses UDP).
package com.google.android.exoplayer2.source.rtsp

abstract class a_2 {
    abstract val localPort: Int

    abstract fun j(): g_2.a_2?
}
