// Stand-in for androidx.core's HandlerCompat under its shortened name: a hands on to createAsync.
package e4

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object g_2 {
    @JvmStatic
    fun a(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
