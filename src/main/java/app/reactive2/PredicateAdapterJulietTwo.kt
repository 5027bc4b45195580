package app.reactive2

import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel.SuccessFlagMapper

/**
 * Answers test by calling SuccessFlagMapper, viewed as a Boolean-returning function. If the mapper
 * returns a non-Boolean, a ClassCastException is thrown at test time.
 */
class PredicateAdapterJulietTwo(mapper: SuccessFlagMapper) : ij0.h_2<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as Function1<Any?, Boolean>

    override fun test(t: Any?): Boolean {
        return mapper.invoke(t)
    }
}
