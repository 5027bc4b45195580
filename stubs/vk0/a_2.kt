// Stand-in for Kotlin's AbstractPlatformRandom under its shortened name: a kotlin.random.Random over a java.util.Random (e = impl, d = nextInt(from, until)).
package vk0

abstract class a_2 : kotlin.random.Random() {
    abstract fun e(): java.util.Random

    open fun d(from: Int, until: Int): Int = nextInt(from, until)

    override fun nextBits(bitCount: Int): Int = e().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = e().nextInt()

    override fun nextInt(until: Int): Int = e().nextInt(until)

    override fun nextInt(from: Int, until: Int): Int = from + e().nextInt(until - from)

    override fun nextLong(): Long = e().nextLong()

    override fun nextBoolean(): Boolean = e().nextBoolean()

    override fun nextDouble(): Double = e().nextDouble()

    override fun nextFloat(): Float = e().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray = array.also { e().nextBytes(it) }
}
