package app.reactive2

import app.ixvaza.flow.FetchDeepLinkDataFlow

/**
 * Lets FetchDeepLinkDataFlow act as ij0.f_2 whatever its type argument. Input types are left to
 * its invoke to check.
 */
internal class FunctionAdapterUniform(useCase: FetchDeepLinkDataFlow<*>) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val useCase = useCase as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? = useCase.invoke(t)
}
