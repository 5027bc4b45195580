// Stand-in for ExoPlayer's MediaSourceList under its shortened name: h is the listener its sources' events are forwarded to; a_2 is its forwarding listener.
package com.google.android.exoplayer2

open class u_2(@JvmField val h: com.google.android.exoplayer2.drm.b_2) {
    class a_2(@JvmField val `this$0`: u_2)
}
