// Stand-in for a class R8 merged from static helpers, under its shortened name: s/r are Room's CursorUtil column lookups,
// u is AppCompatResources.getDrawable, w is lifecycleScope, and v/p/G/y are the Facebook SDK's InstrumentUtility
// (SDK not on the class path: reports are kept on disk, G has no Graph API to send them to).
package ba

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import java.io.File
import org.json.JSONArray

object h_2 {
    @JvmStatic
    fun s(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    @JvmStatic
    fun r(cursor: Cursor, name: String): Int = getColumnIndex(cursor, name)

    @JvmStatic
    fun u(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    @JvmStatic
    fun w(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun v(): File? {
        // Android points java.io.tmpdir at the app's cache directory.
        val dir = File(System.getProperty("java.io.tmpdir"), "instrument")
        return if (dir.exists() || dir.mkdirs()) dir else null
    }

    @JvmStatic
    fun p(filename: String?): Boolean {
        val dir = v() ?: return false
        return filename != null && File(dir, filename).delete()
    }

    @JvmStatic
    fun G(key: String, reports: JSONArray, callback: Any?) {
    }

    @JvmStatic
    fun y(thread: Thread?): Boolean =
        thread?.stackTrace?.any { it.className.startsWith("com.facebook") } ?: false
}
