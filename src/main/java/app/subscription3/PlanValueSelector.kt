package app.subscription3

import app.subscription2.FavorablePlansByPackages

/**
 * Selects the bank transfer plans of a [FavorablePlansByPackages].
 */
object PlanValueSelector : (FavorablePlansByPackages) -> Any? {

    /**
     * Returns the bank transfer plans as they are; nothing is filtered or picked here.
     */
    override fun invoke(plansByPackages: FavorablePlansByPackages): Any? {
        return plansByPackages.bankTransfer
    }
}
