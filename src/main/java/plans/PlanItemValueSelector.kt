/*
 * Maps a package group to its topUp value, returned as Any? so that any topUp type passes through.
 */
package plans

import app.subscription2.FavorablePlansByPackages

internal object PlanItemValueSelector :
    Function1<FavorablePlansByPackages, Any?> {
    override fun invoke(favorablePlansByPackageGroup: FavorablePlansByPackages): Any? =
        favorablePlansByPackageGroup.topUp
}
