// Stand-in for a shortened Fragment ViewModel-lazy helper: a gives the value of the lazily found owner.
package androidx.fragment.app

object r0_2 {
    @JvmStatic
    fun <T> a(owner: Lazy<T>): T = owner.value
}
