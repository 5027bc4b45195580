// Stand-in for an R8 outline class under its shortened name: b joins two strings.
package android.melon.com.database.core

object a_2 {
    @JvmStatic
    fun b(first: String?, second: String?): String = first + second
}
