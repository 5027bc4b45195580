// Stand-in for AndroidX's NotificationCompat.Builder under its shortened name: hands on to NotificationBuilder (a NotificationCompat.Builder).
package app.transition

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat

/**
 * Wraps NotificationBuilder with one-letter accessors and chainable setters, each handing on to
 * the builder call it names; a() builds.
 */
class r_2(context: Context, channelId: String) : NotificationBuilder(context, channelId) {

    /** Colour. */
    var t: Int
        get() = color
        set(value) { color = value }

    /** Priority. */
    var j: Int
        get() = priority
        set(value) { priority = value }

    /** Content intent. */
    var g: PendingIntent?
        get() = contentIntent
        set(value) { contentIntent = value }

    /** The notification being filled in. */
    val x: Notification
        get() = notification

    /** Progress maximum, progress and indeterminate flag. */
    var n = 0
    var o = 0
    var p = false

    fun a(): Notification {
        // Progress reaches the builder only here, and only when a field is nonzero or true.
        if (n != 0 || o != 0 || p) setProgress(n, o, p)
        return build()
    }

    fun c(autoCancel: Boolean): r_2 = apply { setAutoCancel(autoCancel) }

    fun d(text: CharSequence?): r_2 = apply { setContentText(text) }

    fun e(title: CharSequence?): r_2 = apply { setContentTitle(title) }

    fun f(mask: Int, value: Boolean): r_2 = apply { setFlag(mask, value) }

    fun h(argb: Int, onMs: Int, offMs: Int): r_2 = apply { setLights(argb, onMs, offMs) }

    fun i(sound: Uri?): r_2 = apply { setSound(sound) }

    fun j(style: NotificationCompat.Style?): r_2 = apply { setStyle(style) }

    companion object {
        /** limitCharSequenceLength: at most 5120 characters. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
