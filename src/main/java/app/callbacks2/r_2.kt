package app.callbacks2

/** Holder of a flag that a deferred callback sets once its work is due (MultiCallback kind 12). */
open class r_2 {
    @JvmField
    var j: Boolean = false
}
