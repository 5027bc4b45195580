package app.recorder

import androidx.core.util.Consumer

/** Where a recorder's audio goes; its error consumer is told of audio source failures. */
interface RecorderSink {
    val errorConsumer: Consumer<Throwable>
}
