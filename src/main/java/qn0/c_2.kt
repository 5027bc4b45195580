package qn0

import pn0.e_2

/**
 * Each no-argument method returns one bare value; b and n take a descriptor instead.
 */
interface c_2 {
    fun b(descriptor: e_2): a_2
    fun i()

    fun A(descriptor: e_2): Int
    fun B(): Boolean
    fun n(descriptor: e_2): c_2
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
