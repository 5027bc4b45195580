/*
 * Flushes the log sink on every subscribe, then calls the observer's a; any observer passed in
 * must be an nj0.b_2.a_2.
 */
package app.analytics3

import app.telemetry.LogSink
import dj0.c_2
import dj0.e_2

class FlushOnSubscribe(private val cache: LogSink<*, *>) : e_2 {
    override fun subscribe(observer: c_2) {
        cache.flush()
        (observer as nj0.b_2.a_2).a()
    }
}
