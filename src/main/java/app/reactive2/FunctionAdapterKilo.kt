package app.reactive2

import app.kyc.prompts.VignetteShownCheck

/**
 * Adapts VignetteShownCheck to ij0.f_2. The cast only checks Function1, so a wrongly typed input
 * fails on apply.
 */
class FunctionAdapterKilo(check: VignetteShownCheck) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val check = check as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return check.invoke(t)
    }
}
