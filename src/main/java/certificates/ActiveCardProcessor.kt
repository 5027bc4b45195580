package certificates

/**
 * Passes any input through unchanged, null included, as w6.a_2.b_2.
 */
object ActiveCardProcessor : (Any?) -> w6.a_2<Any?> {
    override operator fun invoke(card: Any?): w6.a_2<Any?> {
        return w6.a_2.b_2(card)
    }
}
