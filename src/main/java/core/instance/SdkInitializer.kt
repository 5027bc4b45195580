package core.instance

import android.content.Context
import model.SdkInstance

/** Starts and stops the SDK for one instance; this stand-in SDK keeps nothing beyond its state. */
class SdkInitializer(val instance: SdkInstance) {
    val initState = InitState(instance)

    fun start(context: Context, fromBackground: Boolean) {}

    fun handleExit(context: Context) {}

    /** How far initialisation of the instance got. */
    class InitState(val sdkInstance: SdkInstance) {
        var stage = "created"
            private set

        fun prepare(context: Context) { stage = "prepared" }
        fun markStarted(context: Context) { stage = "started" }
        fun finishInit(context: Context) { stage = "initialised" }
        fun end(context: Context) { stage = "ended" }
    }

    companion object {
        fun launch(controller: CoreController, context: Context) {}
    }
}
