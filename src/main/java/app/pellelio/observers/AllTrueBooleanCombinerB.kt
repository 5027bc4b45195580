/*
 * Returns true only if newValue and every entry are true, so a single false or null makes it
 * false.
 */
package app.pellelio.observers

object AllTrueBooleanCombinerB : (Boolean, List<Boolean?>) -> Boolean {
    override fun invoke(newValue: Boolean, booleans: List<Boolean?>): Boolean =
        newValue && booleans.all { it == true }
}
