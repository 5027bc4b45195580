package functions

/** The error handler of subscriptions that bring none: RxJava's own, which hands the error to RxJavaPlugins. */
object SchedulerUtils {
    fun interface ErrorHandler : ij0.e_2<Throwable>

    @JvmField
    val DEFAULT_ERROR_HANDLER = ErrorHandler { kj0.a_2.e.accept(it) }

    @JvmField
    val ERROR_HANDLER = DEFAULT_ERROR_HANDLER

    @JvmField
    val errorHandler = DEFAULT_ERROR_HANDLER
}
