package analytics

import mediaevents.PlaybackEvent

/** A player listener that is handed each playback event queued for it. */
fun interface PlaybackObserver {
    fun onPlaybackEvent(event: PlaybackEvent)
}
