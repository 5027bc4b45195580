/*
 * Holds callback a, a plain object b, flag c (false) and empty list d.
 */
package androidx.activity

class k_2(executor: java.util.concurrent.Executor, callback: () -> Unit) {
    @JvmField
    var c: Boolean = false

    @JvmField
    val a: () -> Unit = callback

    @JvmField
    val b: Any = Any()

    @JvmField
    val d: ArrayList<Any?> = ArrayList()
}
