package video

/** The state of the video source a recorder records from. */
object RecordingStatus {
    enum class State {
        ACTIVE_STREAMING, ACTIVE_NON_STREAMING, INACTIVE
    }
}
