/*
 * Declares an indexed reading contract built on kotlinx.serialization types. Most methods take a
 * SerialDescriptor and an element index and return one primitive or String. G returns a c_2 for an
 * element, and v takes a DeserializationStrategy plus an optional previous value and returns a
 * nullable result.
 */
package qn0

import androidx.datastore.preferences.protobuf.n_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface a_2 {
    fun h(descriptor: SerialDescriptor, index: Int): Boolean

    fun r(descriptor: SerialDescriptor, index: Int): Byte

    fun g(descriptor: SerialDescriptor, index: Int): Char

    fun t(descriptor: SerialDescriptor, index: Int): Double

    /**
     * Unlike its neighbours, k takes no index and returns an Int.
     */
    fun k(descriptor: SerialDescriptor): Int
    fun E(descriptor: SerialDescriptor, index: Int): Float

    fun G(schema: SerialDescriptor, index: Int): c_2
    fun m(descriptor: SerialDescriptor, index: Int): Int
    fun f(descriptor: SerialDescriptor, index: Int): Long
    fun <T> v(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T?

    fun w(descriptor: SerialDescriptor, index: Int): Short

    fun x(descriptor: SerialDescriptor, index: Int): String
    fun a(): n_2
    fun l()
    fun c(descriptor: SerialDescriptor)
}
