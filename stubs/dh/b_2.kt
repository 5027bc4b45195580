// Stand-in for libphonenumber's RegexCache under its shortened name: a is getPatternForRegex.
package dh

import com.google.i18n.phonenumbers.internal.RegexCache
import java.util.regex.Pattern

class b_2 {
    private val cache = RegexCache(100)

    fun a(regex: String): Pattern = cache.getPatternForRegex(regex)
}
