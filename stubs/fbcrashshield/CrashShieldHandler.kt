// Stand-in for the Facebook SDK's CrashShieldHandler (SDK not on the class path): an object that threw once is marked crashing and skipped afterwards.
package fbcrashshield

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun isObjectCrashing(o: Any): Boolean = synchronized(crashingObjects) { o in crashingObjects }

    @JvmStatic
    fun handleThrowable(o: Any, e: Throwable) {
        synchronized(crashingObjects) { crashingObjects.add(o) }
        Log.w("CrashShield", "marked crashing: $o", e)
    }
}
