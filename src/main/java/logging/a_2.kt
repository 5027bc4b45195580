package logging

/**
 * Timber under its shortened name: the forest [a] hands each call on to [Timber].
 */
class a_2 {
    open class a_3 {
        fun a(t: Throwable?) = Timber.d(t)
        fun b(message: String) = Timber.d(message)
        fun c(message: String) = Timber.e(message)
        fun d(t: Throwable?) = Timber.e(t)
        fun f(message: String) = Timber.i(message)
        fun g(message: String) = Timber.v(message)
        fun h(message: String) = Timber.w(message)
    }

    companion object a : a_3()
}
