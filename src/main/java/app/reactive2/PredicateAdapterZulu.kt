package app.reactive2

import predicates.BooleanTester

/**
 * Adapts BooleanTester to ij0.h_2. The cast only checks Function1, so a non-Boolean result fails
 * when test runs.
 */
class PredicateAdapterZulu(tester: BooleanTester) : ij0.h_2<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val tester = tester as Function1<Any?, Boolean>

    override fun test(t: Any?): Boolean = tester.invoke(t)
}
