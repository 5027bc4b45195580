// Stand-in for the Facebook SDK's CrashShieldHandler under its shortened name (SDK not on the class path): a is handleThrowable, b is isObjectCrashing.
package ea

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object a_2 {
    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun a(o: Any, e: Throwable) {
        crashingObjects.add(o)
        Log.e("CrashShield", "caught in ${o.javaClass.name}", e)
    }

    @JvmStatic
    fun b(o: Any): Boolean = crashingObjects.contains(o)
}
