package app.reactive2

import app.vignettes.VignettesEligibilityMapper

/**
 * Hands each input to VignettesEligibilityMapper's invoke and returns the result directly.
 */
class FunctionAdapterGolf(mapper: VignettesEligibilityMapper) : ij0.f_2<Any?, Any?> {
    private val mapper = mapper

    override fun apply(t: Any?): Any? {
        return mapper.invoke(t)
    }
}
