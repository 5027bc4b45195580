/*
 * Immutable content of one package row: icon resource, title and subtitle, with visibility fixed
 * to true.
 */
package freemium.plans.ui

class PlanItemState(
    val iconResId: Int,
    val title: String,
    val subtitle: String
) {
    val visible = true
}
