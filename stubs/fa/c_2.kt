// Stand-in for the Facebook SDK's error report ordering under its shortened name: a puts the newest report first.
package fa

object c_2 {
    @JvmField
    val a: Comparator<a_2> = Comparator { x, y ->
        val tx = x.c
        val ty = y.c
        if (tx == null) -1 else ty?.compareTo(tx) ?: 1
    }
}
