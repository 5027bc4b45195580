// Stand-in for ShortcutBadger's applyCountOrThrow under its shortened name: hands on to me.leolin.shortcutbadger.ShortcutBadger.
package vn0

import android.content.Context
import me.leolin.shortcutbadger.ShortcutBadger

object b_2 {
    @JvmStatic
    fun a(badgeCount: Int, context: Context) {
        ShortcutBadger.applyCountOrThrow(context, badgeCount)
    }
}
