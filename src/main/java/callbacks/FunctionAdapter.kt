package callbacks

/** A no-argument action as a plain callback; every kind hands on the same way. */
class FunctionAdapter(@JvmField val action: () -> Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        action()
    }
}
