// Stand-in for ExoPlayer's SequenceableLoader under its shortened name: the loader calls a composite loader hands on to each of its loaders.
package com.google.android.exoplayer2.source

interface q_2 {
    fun c(): Long
    fun d(positionUs: Long): Boolean
    fun f(): Long
    fun g(positionUs: Long)
    fun isLoading(): Boolean
}
