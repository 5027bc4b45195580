package qn0

import androidx.datastore.preferences.protobuf.n_2
import pn0.e_2

interface d {
    fun a(): n_2?
    fun l(descriptor: e_2): d?
    fun b(descriptor: e_2): b_2?
    fun p(descriptor: e_2): b_2?
    fun q()
    /**
     * A takes a fieldNumber rather than an element index.
     */
    fun A(descriptor: e_2, fieldNumber: Int)
    fun s(`value`: Boolean)
    fun g(`value`: Byte)
    fun w(`value`: Char)
    fun d(`value`: Double)
    fun t(`value`: Float)
    fun y(`value`: Int)
    fun o(`value`: Long)
    fun r(`value`: Short)
    /**
     * C is the only single-value writer accepting null.
     */
    fun C(`value`: String?)
}
