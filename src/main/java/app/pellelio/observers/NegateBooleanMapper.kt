/*
 * Returns the logical inverse of its input, so true becomes false.
 */
package app.pellelio.observers

object NegateBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = !value
}
