/*
 * Serves both calls from the calling thread's ThreadLocalRandom.current(). d returns a value from
 * from inclusive to until exclusive and throws IllegalArgumentException unless from < until. e
 * returns that generator itself.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import vk0.a_2

class ThreadLocalRandomProvider : a_2() {

    override fun d(
        from: Int,
        until: Int
    ): Int = ThreadLocalRandom.current().nextInt(
        from,
        until
    )

    override fun e(): Random {
        return ThreadLocalRandom.current()
    }
}
