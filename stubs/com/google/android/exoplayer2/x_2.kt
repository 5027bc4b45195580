// Stand-in for ExoPlayer's Player under its shortened name: c_2 is its Listener, R its onPlayerError.
package com.google.android.exoplayer2

interface x_2 {
    interface c_2 : Player.Listener {
        fun R(error: PlaybackException) = onPlayerError(error)
    }
}
