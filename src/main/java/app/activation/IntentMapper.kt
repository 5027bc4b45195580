package app.activation

import android.content.Intent
import on.Currency2
import java.util.function.Function

/**
 * Adapts an untyped mapper to Function; a result of another type throws ClassCastException.
 */
class IntentMapper(private val mapper: (Any?) -> Any?, private val index: Int) : Function<Any?, Any?> {
    // The index selects the result type expected at the call site
    override fun apply(item: Any?): Any? {
        return when (index) {
            0 -> mapper(item) as Intent
            else -> mapper(item) as Currency2
        }
    }
}
