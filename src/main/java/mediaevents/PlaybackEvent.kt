package mediaevents

/** One playback event, queued for the player's listeners. */
class PlaybackEvent
