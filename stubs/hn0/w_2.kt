// Stand-in for Kotlin's _Strings.kt facade (StringsKt) under its shortened name: n0 is takeLast with the count 4 folded in.
package hn0

object w_2 {
    fun n0(s: String): String = s.takeLast(4)
}
