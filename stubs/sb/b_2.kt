// Stand-in for ExoPlayer's AnalyticsListener under its shortened name (ExoPlayer is not on the class path): the listener type its events are called on, and its EventTime (a_2).
package sb

interface b_2 {
    /** The event's time and place in the playback, as the listener is given it. */
    class a_2
}
