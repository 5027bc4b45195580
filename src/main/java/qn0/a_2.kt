package qn0

import androidx.datastore.preferences.protobuf.n_2
import pn0.e_2
import rn0.x0_2

/**
 * Reads are addressed by descriptor and element index; v takes a previousValue alongside its
 * deserializer.
 */
interface a_2 {
    fun h(descriptor: e_2, index: Int): Boolean

    fun r(descriptor: e_2, index: Int): Byte

    fun g(descriptor: e_2, index: Int): Char

    fun t(descriptor: e_2, index: Int): Double

    fun k(descriptor: e_2): Int
    fun E(descriptor: e_2, index: Int): Float

    fun G(schema: x0_2, index: Int): c_2
    fun m(descriptor: e_2, index: Int): Int
    fun f(descriptor: e_2, index: Int): Long
    /**
     * The deserializer and previousValue both allow null, so v may return null.
     */
    fun <T> v(
        descriptor: e_2,
        index: Int,
        deserializer: on0.a_2<T?>,
        previousValue: T?,
    ): T?

    fun w(descriptor: e_2, index: Int): Short

    fun x(descriptor: e_2, index: Int): String
    fun a(): n_2
    fun l()
    fun c(descriptor: e_2)
}
