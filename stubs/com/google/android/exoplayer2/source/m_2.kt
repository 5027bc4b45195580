// Stand-in for ExoPlayer's ProgressiveMediaPeriod (package-private in exoplayer-core) under its shortened name: a0 is set once released, B is the callback told to continue loading (a = onContinueLoadingRequested), U is set when a retry is pending.
package com.google.android.exoplayer2.source

open class m_2(@JvmField val B: Callback) {
    @JvmField
    var a0 = false

    @JvmField
    var U = false

    fun interface Callback {
        fun a(source: m_2)
    }
}
