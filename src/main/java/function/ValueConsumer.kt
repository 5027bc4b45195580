package function

/** Takes values one by one. */
fun interface ValueConsumer<T> {
    fun accept(value: T)
}
