// Stand-in for Compose's emptyThreadMap holder under its shortened name: the empty s1.c_2.
package s1

object d {
    @JvmField
    val a = c_2(0, LongArray(0), arrayOfNulls(0))
}
