/*
 * Shares one AtomicInteger counter, starting at 2000, exposed to Java as a static field.
 */
package app.settings2

import java.util.concurrent.atomic.AtomicInteger

object RequestIdSource {
    @JvmField
    val nextId = AtomicInteger(2000)
}
