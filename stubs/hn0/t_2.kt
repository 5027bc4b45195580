// Stand-in for Kotlin's Strings.kt facade (StringsKt) under its shortened name: E is contains(Char).
package hn0

object t_2 {
    fun E(s: CharSequence, c: Char): Boolean = s.contains(c)
}
