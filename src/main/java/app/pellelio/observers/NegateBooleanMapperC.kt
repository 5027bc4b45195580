/*
 * Maps each boolean to its opposite value; there are no other effects.
 */
package app.pellelio.observers

object NegateBooleanMapperC : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = !value
}
