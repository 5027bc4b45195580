package app.reactive2

import app.vignettes.VignettesPromptCheck

/**
 * Calls VignettesPromptCheck's invoke on each input and returns its result without any cast.
 */
class FunctionAdapterMikeTwo(check: VignettesPromptCheck) : ij0.f_2<Any?, Any?> {
    private val check = check

    override fun apply(t: Any?): Any? = check.invoke(t)
}
