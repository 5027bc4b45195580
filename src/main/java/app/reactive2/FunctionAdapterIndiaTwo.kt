package app.reactive2

import app.security.FailureLogger

/**
 * Routes each value through FailureLogger as an ij0.f_2 call and returns whatever the logger gives
 * back.
 */
class FunctionAdapterIndiaTwo(logger: FailureLogger) : ij0.f_2<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    private val logger = logger as Function1<Any?, Any?>

    override fun apply(t: Any?): Any? {
        return logger.invoke(t)
    }
}
