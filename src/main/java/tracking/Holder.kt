package tracking

/** Holds the current value that its listeners are told of. */
class Holder {
    @JvmField
    @Volatile
    var value: Any? = null
}
