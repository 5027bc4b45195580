/*
 * Returns the value unchanged and throws NullPointerException on null; filterValid applies it
 * after its validity check.
 */
package app.resource.flow

internal object NonNullIdentity : (Any?) -> Any {
    override fun invoke(value: Any?) = value!!
}
