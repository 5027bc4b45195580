/*
 * Gives true only if newValue is true and every list entry is true, with nulls counting as false;
 * an empty list leaves newValue.
 */
package app.pellelio.observers

object AllTrueBooleanCombiner : (Boolean, List<Boolean?>) -> Boolean {
    override fun invoke(newValue: Boolean, booleans: List<Boolean?>): Boolean =
        newValue && booleans.all { it == true }
}
