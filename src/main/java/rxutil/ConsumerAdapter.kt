package rxutil

/** Rx consumer handing each value to a function; [id] tells apart the sites that build one, as a compiled lambda's adapter does. */
class ConsumerAdapter<T>(private val consumer: (T) -> Any?, val id: Int) : ij0.e_2<T> {
    override fun accept(t: T) {
        consumer(t)
    }
}
