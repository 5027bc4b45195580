package app.reactive2

import app.vignettes.VignettesEligibilityMapper

class FunctionAdapterGolf(mapper: VignettesEligibilityMapper) : ij0.f_2<Any?, Any?> {
    /**
     * Unchecked cast: construction fails unless mapper is a Function1; argument types go
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return mapper.invoke(t)
    }
}
