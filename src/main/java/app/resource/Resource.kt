package app.resource

/**
 * A value as the repositories' streams hand it on: loaded ([Status2.SUCCESS] with its data), failed
 * ([Status2.ERROR] with its error) or still loading.
 */
data class Resource<out T>(var status: Status2, val data: T?, val error: Throwable?) {
    /** The error under the name the combiners pass on. */
    val message: Throwable? get() = error
    val throwable: Throwable? get() = error

    companion object Factory {
        fun <T> error(error: Throwable): Resource<T> = Resource(Status2.ERROR, null, error)
        fun <T> failure(error: Throwable): Resource<T> = error(error)
    }
}
