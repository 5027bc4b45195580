/*
 * Declares unindexed reads, one primitive or String per call. b and n take a descriptor and return
 * an a_2 or a c_2.
 */
package qn0

import kotlinx.serialization.descriptors.SerialDescriptor


interface c_2 {
    fun b(descriptor: SerialDescriptor): a_2
    fun i()

    fun A(descriptor: SerialDescriptor): Int
    fun B(): Boolean
    fun n(descriptor: SerialDescriptor): c_2
    fun s(): Boolean
    fun F(): Byte
    fun u(): Char
    fun q(): Double
    fun p(): Float
    fun j(): Long
    fun o(): Short
    fun y(): String
    fun e(): Int
}
