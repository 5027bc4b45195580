package app.callbacks4

import androidx.arch.core.util.Function

/** A result mapping built from a lambda, chosen by [kind]. Kind 1: the capture pipeline's combined close results end as no value. */
class ResultFunction(val kind: Int) : Function<Any?, Void?> {
    override fun apply(input: Any?): Void? = null
}
