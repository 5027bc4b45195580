package app.news.segments

/** Loads the customer segments for the offers screen. */
interface SegmentsInteractor {
    interface SegmentsCallback {
        fun onSegmentsLoaded(segments: List<@JvmSuppressWildcards Segment>)
    }
}
