// Stand-in for ExoPlayer's RtspMediaSource (the RTSP module is not served): only its playback exception.
package com.google.android.exoplayer2.source.rtsp

import java.io.IOException

class RtspMediaSource private constructor() {
    /** An RTSP session failed. */
    class RtspPlaybackException : IOException {
        constructor(message: String?) : super(message)

        constructor(cause: Throwable?) : super(cause)
    }
}
