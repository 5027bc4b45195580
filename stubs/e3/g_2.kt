// Stand-in for Compose's LocaleList (androidx.compose.ui.text.intl.LocaleList) under its shortened name:
// a.a() = LocaleList.current, g() = its first locale.
package e3

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList

class g_2(val localeList: LocaleList) {
    fun g(): Locale = localeList[0]

    object a {
        fun a(): g_2 = g_2(LocaleList.current)
    }
}
