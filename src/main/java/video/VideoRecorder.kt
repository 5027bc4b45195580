package video

import java.util.concurrent.Future

/** A video recorder as its source-state changes see it: the recordings it holds and how it lets go of them. */
abstract class VideoRecorder {
    @JvmField
    var recordingState: RecordingStatus.State? = null

    /** The source being recorded from, or null when none is active. */
    @JvmField
    var activeSource: Any? = null

    /** A recording waiting to start. */
    @JvmField
    var pendingRecording: Any? = null

    /** The recording in progress. */
    @JvmField
    var recording: Any? = null

    /** The stop of the encoder still under way, if any. */
    @JvmField
    var stopFuture: Future<*>? = null

    /** The audio source, its encoder and the executor the recorder's own callbacks run on. */
    lateinit var audioSource: androidx.camera.video.internal.audio.AudioSource
    lateinit var audioEncoder: androidx.camera.video.internal.encoder.Encoder
    lateinit var sequentialExecutor: java.util.concurrent.Executor

    abstract fun releaseResources()

    abstract fun updateSource(source: Any?)

    /** Ends the recording with the error code and cause. */
    abstract fun finish(recording: Any, error: Int, cause: Throwable?)

    companion object {
        /** Lets go of the encoder of the recording. */
        @JvmStatic
        fun releaseEncoder(recording: Any) {
            (recording as? AutoCloseable)?.close()
        }
    }
}
