package video

import androidx.core.util.Consumer

/** A recording session; its active recording hands its events to the event consumer. */
object RecordingSession {
    abstract class Active {
        abstract fun getEventConsumer(): Consumer<RecordEvent?>
    }
}
