package app.reactive2

import fragments.SourcesOfFundsLabeler

/**
 * Exposes SourcesOfFundsLabeler as ij0.f_2. Its argument types are erased by the cast and only
 * checked once apply runs.
 */
class FunctionAdapterYankee(labeler: SourcesOfFundsLabeler) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val labeler = labeler as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return labeler.invoke(t)
    }
}
