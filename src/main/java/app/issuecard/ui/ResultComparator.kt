package app.issuecard.ui

import kotlin.jvm.internal.Lambda

/**
 * Both arguments must be w6.a_2 instances. Anything else throws ClassCastException.
 */
object ResultComparator : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return w6.b_2.a(p1 as w6.a_2<*, *>, p2 as w6.a_2<*, *>)
    }
}
