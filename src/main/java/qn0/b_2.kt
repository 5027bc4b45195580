/*
 * Declares the indexed writing side. Most methods take a SerialDescriptor, an element index and
 * one primitive, String or serializer-handled value. h returns a nullable d for an element, and k
 * takes only a descriptor and returns a Boolean.
 */
package qn0

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface b_2 {
    fun h(schema: SerialDescriptor, index: Int): d?
    fun k(descriptor: SerialDescriptor): Boolean
    fun f(descriptor: SerialDescriptor, index: Int, `value`: Boolean)

    fun j(descriptor: SerialDescriptor, index: Int, `value`: Byte)

    fun m(descriptor: SerialDescriptor, index: Int, `value`: Char)

    fun z(descriptor: SerialDescriptor, index: Int, `value`: Double)

    fun i(descriptor: SerialDescriptor, index: Int, `value`: Float)

    fun <T> x(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<in T>,
        `value`: T,
    )

    /**
     * B takes its parameters in the order value, index, descriptor, the reverse of the other
     * methods, so positional calls must follow this order.
     */
    fun B(
        value: Int,
        index: Int,
        descriptor: SerialDescriptor,
    )

    fun e(descriptor: SerialDescriptor, index: Int, `value`: Long)
    fun c(descriptor: SerialDescriptor)
    fun v(descriptor: SerialDescriptor, index: Int, `value`: Short)

    fun n(
        descriptor: SerialDescriptor,
        index: Int,
        `value`: String?,
    )
}
