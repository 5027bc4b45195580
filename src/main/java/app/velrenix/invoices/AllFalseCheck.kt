/*
 * True only when value and every list entry are false.
 */
package app.velrenix.invoices

object AllFalseCheck : (Boolean, List<Boolean>) -> Boolean {
    override fun invoke(value: Boolean, otherValues: List<Boolean>): Boolean {
        return !value && otherValues.all { v -> !v }
    }
}
