/*
 * Defers one of two calls that take a boolean. Mode 0 hands an event item and the flag to an
 * EventProcessor, and every other mode starts the SdkStarter's dispatcher with a context and the
 * flag.
 */
package app.callbacks4

import android.content.Context
import core.instance.SdkStarter
import events.EventSource

/**
 * Runs one of two deferred callbacks that take a boolean [flag]; [mode] selects which.
 */
class FlaggedRunnable : Runnable {
    @JvmField
    val mode: Int
    @JvmField
    val receiver: Any?
    @JvmField
    val argument: Any?
    @JvmField
    val flag: Boolean

    constructor(mode: Int, receiver: Any?, argument: Any?, flag: Boolean) {
        this.mode = mode
        this.receiver = receiver
        this.argument = argument
        this.flag = flag
    }


    override fun run() {
        // Every nonzero mode, negative ones included, takes the starter branch.
        if (this.mode != 0) {
            val dispatcher = this.receiver as SdkStarter
            val context = this.argument as Context
            val dispatch = dispatcher.dispatcher
            dispatch.start(context, this.flag)
            return
        }
        val eventProcessor = this.receiver as EventProcessor
        val item = this.argument as EventSource.Item?
        eventProcessor.handle(item, this.flag)
    }

}
