package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build

/** Puts plain text on the system clipboard, or empties it. */
class AppClipboardManager(private val context: Context) {
    fun copyText(label: CharSequence, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    fun clearClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) clipboard.clearPrimaryClip() else clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
    }
}
