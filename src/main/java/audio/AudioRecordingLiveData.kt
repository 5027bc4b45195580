package audio

/** The audio recording's state as live data; refresh reads the current state again. */
abstract class AudioRecordingLiveData {
    abstract fun refresh()
}
