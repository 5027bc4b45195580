package app.progress

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

/** The SDK's app-wide context: the running Application and the settings its helpers share. */
object AppContext {
    /** Objects registered for SDK events. */
    @JvmField
    val listeners: MutableSet<Any> = CopyOnWriteArraySet()

    @JvmField
    val loggingBehaviors: MutableSet<String> = CopyOnWriteArraySet()

    /** Bytes written between two progress reports. */
    @JvmField
    val requestCounter = AtomicLong(65536)

    @JvmStatic
    fun get(): Context = m9.i_2.b()

    @JvmStatic
    fun getContext(): Context = get()

    /** The SDK application id from the manifest's meta-data, empty when none is set. */
    @JvmStatic
    fun getApplicationId(): String {
        val context = get()
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("com.facebook.sdk.ApplicationId") ?: ""
    }
}
