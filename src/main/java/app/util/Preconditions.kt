package app.util

object Preconditions {
    /** RxJava's check of a buffer or prefetch size: [value] must be positive. */
    @JvmStatic
    fun verifyPositive(value: Int, paramName: String): Int {
        if (value <= 0) throw IllegalArgumentException("$paramName > 0 required but it was $value")
        return value
    }
}
