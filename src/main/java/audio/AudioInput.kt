package audio

import android.media.AudioManager
import android.media.AudioRecord

/** An audio source recording through an AudioRecord, as its release sees it. */
abstract class AudioInput {
    enum class State {
        CONFIGURED, STARTED, RELEASED
    }

    @JvmField
    var state: State = State.CONFIGURED

    lateinit var audioRecord: AudioRecord

    /** The recording callback registered with the AudioRecord (API 29 and up). */
    @JvmField
    var recordingCallback: AudioManager.AudioRecordingCallback? = null

    abstract fun setCallback(callback: Any?)

    abstract fun cleanUp()

    open fun setState(state: State) {
        this.state = state
    }

    companion object {
        /** The sample rates tried, best first. */
        @JvmField
        val SAMPLE_RATES: List<Int> = listOf(48000, 44100, 22050, 11025, 8000, 4800)
    }
}
