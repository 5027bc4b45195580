// Stand-in for ExoPlayer's DrmSessionEventListener under its shortened name: the key and session events (window index, media period) hand on to the real listener's methods; a_2 is its event dispatcher's window and period.
package com.google.android.exoplayer2.drm

import com.google.android.exoplayer2.source.i_2

interface b_2 : DrmSessionEventListener {
    fun K(windowIndex: Int, periodId: i_2.b_2?) = onDrmKeysLoaded(windowIndex, periodId?.id)

    fun e0(windowIndex: Int, periodId: i_2.b_2?) = onDrmKeysRestored(windowIndex, periodId?.id)

    fun j0(windowIndex: Int, periodId: i_2.b_2?) = onDrmKeysRemoved(windowIndex, periodId?.id)

    fun l0(windowIndex: Int, periodId: i_2.b_2?) = onDrmSessionReleased(windowIndex, periodId?.id)

    class a_2(@JvmField val a: Int, @JvmField val b: i_2.b_2?)
}
