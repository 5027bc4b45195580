package qn0

import on0.h_2
import pn0.e_2
import rn0.x0_2

interface b_2 {
    fun h(schema: x0_2, index: Int): d?
    fun k(descriptor: e_2): Boolean
    fun f(descriptor: e_2, index: Int, `value`: Boolean)

    fun j(descriptor: e_2, index: Int, `value`: Byte)

    fun m(descriptor: e_2, index: Int, `value`: Char)

    fun z(descriptor: e_2, index: Int, `value`: Double)

    fun i(descriptor: e_2, index: Int, `value`: Float)

    fun <T> x(
        descriptor: e_2,
        index: Int,
        serializer: h_2<in T>,
        `value`: T,
    )

    /**
     * Unlike the other writers, B takes value first and descriptor last.
     */
    fun B(
        value: Int,
        index: Int,
        descriptor: e_2,
    )

    fun e(descriptor: e_2, index: Int, `value`: Long)
    fun c(descriptor: e_2)
    fun v(descriptor: e_2, index: Int, `value`: Short)

    /**
     * n is the only writer here whose value may be null.
     */
    fun n(
        descriptor: e_2,
        index: Int,
        `value`: String?,
    )
}
