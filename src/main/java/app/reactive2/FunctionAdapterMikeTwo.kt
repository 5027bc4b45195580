package app.reactive2

import app.vignettes.VignettesPromptCheck

class FunctionAdapterMikeTwo(check: VignettesPromptCheck) : ij0.f_2<Any?, Any?> {
    /**
     * Unchecked cast: construction fails unless check is a Function1; argument types go unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val check = check as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? = check.invoke(t)
}
