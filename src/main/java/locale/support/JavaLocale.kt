/*
 * Adapts a java.util.Locale to LanguageTag and reports the locale as its BCP 47 language tag
 * string.
 */
package locale.support

import java.util.Locale

internal class JavaLocale(val javaLocale: Locale) : LanguageTag {

    override fun getLanguageTag(): String = javaLocale.toLanguageTag()
}
