package predicates

/** Passes a value that is true. */
class BooleanTester : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = value == true
}
