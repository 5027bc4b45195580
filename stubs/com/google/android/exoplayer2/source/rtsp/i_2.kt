// Stand-in for ExoPlayer's RtspRequest under a shortened name (module not served): a request's URI,
// method code (see h_2), headers and body.
package com.google.android.exoplayer2.source.rtsp

import android.net.Uri

class i_2(@JvmField val uri: Uri, @JvmField val method: Int, @JvmField val headers: e_2, @JvmField val body: String)
