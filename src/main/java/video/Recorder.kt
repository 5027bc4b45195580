package video

import androidx.camera.video.VideoOutput

/**
 * A video recorder's state machine as its source-state task sees it: its state under [lock], the
 * recording in progress or waiting, and the source it records from.
 */
abstract class Recorder {
    @JvmField
    val lock = Any()

    @JvmField
    var state: State = State.IDLING

    @JvmField
    var activeRecording: Any? = null

    @JvmField
    var pendingRequest: RecordingRequest? = null

    @JvmField
    var sourceState: VideoOutput.SourceState = VideoOutput.SourceState.INACTIVE

    /** Leaves a pending state for the state it stands for (pending recording: idle again). */
    abstract fun restoreNonPendingState()

    /** The stream state a recorder state shows to the video output. */
    abstract fun toStreamState(state: State): StreamState

    abstract fun updateStreamState(streamState: StreamState, sendStatusUpdate: Boolean)

    /** Ends a request with an error code and its cause. */
    abstract fun finalizeRequest(request: RecordingRequest, errorCode: Int, cause: Throwable?)

    enum class State {
        IDLING, PENDING_RECORDING, PENDING_PAUSED
    }

    enum class StreamState {
        ACTIVE, INACTIVE
    }

    companion object {
        /** The cause a pending recording ends with when its source goes away. */
        @JvmField
        val PENDING_RECORDING_ERROR = RuntimeException("The source became inactive before the recording started.")
    }
}
