package app.core.util

import com.google.android.exoplayer2.util.ConditionVariable

/** The condition an audio track's asynchronous release opens once the track is released. */
open class Releasable : ConditionVariable() {
    fun release(): Boolean = open()
}
