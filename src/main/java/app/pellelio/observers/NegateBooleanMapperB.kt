/*
 * Flips the boolean it receives: false gives true, true gives false.
 */
package app.pellelio.observers

object NegateBooleanMapperB : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = !value
}
