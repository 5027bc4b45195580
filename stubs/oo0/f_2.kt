// Stand-in for a java.util.logging log sink under its shortened name: p logs a message with a throwable, q a message.
package oo0

import java.util.logging.Level

interface f_2 {
    fun p(level: Level, msg: String, thrown: Throwable)
    fun q(level: Level, msg: String)
}
