/*
 * A single shared instance that accepts any string and does nothing, usable wherever a String
 * callback is required but no action is wanted.
 */
package app.issuecard.ui

internal object IgnoreStringLambda : Function1<String, Unit> {
    override fun invoke(value: String) {}
}
