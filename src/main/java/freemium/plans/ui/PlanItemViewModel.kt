/*
 * Builds a package row's icon, title and subtitle by looking up resources under names derived from
 * the plan and package codes.
 */
package freemium.plans.ui

import androidx.databinding.BaseObservable
import app.resources.ResourceProvider
import com.galnobex.freemium.plans.domain.SubscriptionPlanPackage

/**
 * ViewModel for the plan items in the RecyclerView.
 */
class PlanItemViewModel(
    private val resourceManager: ResourceProvider
) : BaseObservable() {
    var planItemState: PlanItemState? = null

    fun bindPlan(planPackage: SubscriptionPlanPackage, planCode: String) {
        val title = resourceManager.getString("plans_${planPackage.code}_title").orEmpty()
        val subtitle = planPackage.run {
            // Missing strings become empty text. The subtitle key adds the currency name only when
            // the package has one: plan basic, package cards and currency EUR give
            // plans_basic_cards_subtitle_EUR; without a currency, plans_basic_cards_subtitle.
            resourceManager.getString("plans_${planCode}_${code}_subtitle${currency?.name?.let { "_$it" }.orEmpty()}").orEmpty()
        }
        planItemState = PlanItemState(
            iconResId = resourceManager.getDrawableId("ic_plans_${planPackage.code}"),
            title = title,
            subtitle = subtitle
        )
        // Tells bindings to reread planItemState.
        notifyChange()
    }
}
