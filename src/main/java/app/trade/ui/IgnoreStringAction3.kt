/*
 * String callback whose body is empty, so the text is ignored.
 */
package app.trade.ui

object IgnoreStringAction3 : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
