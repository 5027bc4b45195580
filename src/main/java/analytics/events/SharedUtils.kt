package analytics.events

/** Helpers shared by the app's stream and event code. */
object SharedUtils {

    /** The value when it is positive, as an operator's argument must be (RxJava's own check). */
    @JvmStatic
    fun verifyPositive(value: Int, paramName: String): Int {
        require(value > 0) { "$paramName > 0 required but it was $value" }
        return value
    }

    /** An immutable list holding only the item. */
    @JvmStatic
    fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)
}
