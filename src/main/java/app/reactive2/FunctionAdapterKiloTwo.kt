package app.reactive2

import app.issuecard.ui.IssueCardStateMapper

/**
 * Uses IssueCardStateMapper as ij0.f_2 with a result declared non-null. Only the Function1 shape
 * is checked by the cast.
 */
class FunctionAdapterKiloTwo(mapper: IssueCardStateMapper) : ij0.f_2<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as Function1<Any?, Any>

    override fun apply(t: Any?): Any = mapper.invoke(t)
}
