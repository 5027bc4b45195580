// Stand-in for Kotlin's StringsJVM.kt facade (StringsKt) under its shortened name: z is replace, v is isBlank.
package hn0

object p_2 {
    fun z(s: String, oldValue: String, newValue: String): String = s.replace(oldValue, newValue)

    fun v(s: CharSequence): Boolean = s.isBlank()
}
