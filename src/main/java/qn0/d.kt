/*
 * Declares unindexed writes of one primitive or nullable String per call. l, b and p take a
 * descriptor and return a nullable d or b_2, and A also takes a field number.
 */
package qn0

import androidx.datastore.preferences.protobuf.n_2
import kotlinx.serialization.descriptors.SerialDescriptor

interface d {
    fun a(): n_2?
    fun l(descriptor: SerialDescriptor): d?
    fun b(descriptor: SerialDescriptor): b_2?
    fun p(descriptor: SerialDescriptor): b_2?
    fun q()
    fun A(descriptor: SerialDescriptor, fieldNumber: Int)
    fun s(`value`: Boolean)
    fun g(`value`: Byte)
    fun w(`value`: Char)
    fun d(`value`: Double)
    fun t(`value`: Float)
    fun y(`value`: Int)
    fun o(`value`: Long)
    fun r(`value`: Short)
    fun C(`value`: String?)
}
