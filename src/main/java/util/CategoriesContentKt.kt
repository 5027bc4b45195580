package util

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase

/** The text helpers the category lists call, handing on to Compose's text functions. */
object CategoriesContentKt {
    /** The string in lower case by the locale's rules. */
    @JvmStatic
    fun toLowerCase(text: String, locale: Locale): String = text.toLowerCase(locale)
}
