// Stand-in for kotlinx.coroutines' Channel under its shortened name: a_2.b is Channel.Factory's CHANNEL_DEFAULT_CAPACITY (library-internal, read from the same system property, 64 by default).
package kn0

object f_2 {
    object a_2 {
        val b: Int = (System.getProperty("kotlinx.coroutines.channels.defaultBuffer")?.toIntOrNull() ?: 64).coerceIn(1, Int.MAX_VALUE - 1)
    }
}
