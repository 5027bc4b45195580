package component

import android.content.Context
import model.SdkInstance

/** The context an SDK instance was first set up with, kept with that instance. */
class ContextComponent(val context: Context, val instance: SdkInstance) {
    var active = true
    var syncState: SyncState? = null

    /** When the instance's data was last synced. */
    class SyncState(var timestamp: Long)
}
