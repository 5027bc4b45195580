/*
 * Drives the freemium plans list from one PlanPreviewData snapshot: a header row, one row per
 * package of the displayed subscription's plan, then a footer. PlanPreviewObserver stores each new
 * snapshot in previewData and calls notifyDataSetChanged. The count, ids and view types are then
 * derived from position alone. Binding copies the snapshot into the header's ChangePlanViewModel
 * or a package row's PlanItemViewModel, and leaves the footer untouched.
 */
package freemium.plans.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogActionsBinding
import app.databinding.ImageTextBinding
import app.databinding.TextPairBinding
import app.resources.ResourceProvider
import app.subscription.plans2.ActivePlanSubscription
import app.subscription.plans2.PlanChange
import app.subscription.plans2.PlanSubscription
import subscription.plans.ui.PlanViewMode
import com.galnobex.R
import com.galnobex.freemium.plans.domain.SubscriptionPlanPackage

internal class FreemiumPlansAdapter(
    private val resourceManager: ResourceProvider,
    viewMode: PlanViewMode,
    private val changePlanObserver: Observer<PlanSubscription>,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Register this with the LiveData that publishes preview data; it is the only shown code that
     * sets previewData.
     */
    val packageObserver = PlanPreviewObserver(this)
    var previewData: PlanPreviewData? = null

    init {
        // Set in init because RecyclerView throws if stable ids change after observers are
        // registered.
        setHasStableIds(true)
    }

    /**
     * Empty when there is no snapshot or the displayed plan has no packages.
     */
    private val planPackages: List<SubscriptionPlanPackage>
        get() {
            return (previewData?.run {
                displayedDetailedSubscription?.plan?.packages
            }) ?: emptyList()
        }

    /**
     * Header and footer count even with zero packages: a plan with 3 packages gives 5 rows, and no
     * snapshot gives 0.
     */
    override fun getItemCount(): Int {
        return previewData?.displayedDetailedSubscription?.run {
            planPackages.count() + 2
        } ?: 0
    }

    /**
     * The header id is the snapshot's hash, so a snapshot with different contents gives a new
     * header id. The footer has no id, and the row at position p uses package p-1's hash. The !!
     * relies on rows existing only while a snapshot is set.
     */
    override fun getItemId(position: Int): Long {
        return when (position) {
            0 -> previewData!!.hashCode()
            itemCount - 1 -> RecyclerView.NO_ID
            else -> planPackages[position - 1].hashCode()
        }.toLong()
    }

    /**
     * Types 1, 2 and 3 are header, package and footer, which onCreateViewHolder maps back. A
     * nonzero count is at least 2, so position 0 and the last position never coincide.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            itemCount - 1 -> 3
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as PlanViewHolder<*>) {
            when {
                this is PlanBenefitViewHolder -> {
                    // Row p shows package p-1 together with the displayed plan's code, which
                    // PlanItemViewModel uses to build the subtitle key.
                    val previewData = previewData ?: return@with
                    val plan = planPackages[position - 1]
                    val planCode = previewData.displayedDetailedSubscription.plan.code
                    planViewModel.bindPlan(plan, planCode)
                    // Applies the new state immediately so a recycled row does not show its
                    // previous item for a frame.
                    binding.executePendingBindings()
                }
                this is FreemiumHeaderViewHolder -> {
                    val previewData = previewData ?: return@with
                    val detailedSubscription = previewData.displayedDetailedSubscription
                    val userPlan = previewData.userCurrentSubscriptionPlan
                    val promotionPlan = previewData.promotionalSubscriptionPlan
                    changePlanViewModel.run {
                        // Both branches fill the fields read by planChangeType and the header
                        // flags, then call notifyChange so bound expressions re-evaluate. Any
                        // other subscription type leaves the view model as last bound.
                        when (detailedSubscription) {
                            is PlanChange -> {
                                this.detailedSubscription = detailedSubscription
                                planCode = detailedSubscription.plan.code
                                // For a pending change, the user plan comes from the change
                                // itself, and the row is promotional when no new plan is set.
                                isPromotional = detailedSubscription.newPlan == null
                                this.userPlan = detailedSubscription.plan
                                this.promotionPlan = promotionPlan
                                notifyChange()
                            }
                            is ActivePlanSubscription -> {
                                this.detailedSubscription = detailedSubscription
                                planCode = detailedSubscription.plan.code
                                this.userPlan = userPlan
                                this.promotionPlan = promotionPlan
                                // For an active subscription, the row counts as promotional when
                                // the subscription is enabled.
                                isPromotional = detailedSubscription.enabled
                                notifyChange()
                            }
                        }
                    }
                    binding.executePendingBindings()
                }
                this is FreemiumFooterViewHolder -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each layout is inflated as a generic binding and cast to its holder's binding class,
            // so a layout whose binding type differs fails here.
            1 -> FreemiumHeaderViewHolder(
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.layout_freemium_plans_header, parent, false
                ) as DialogActionsBinding,
                resourceManager = resourceManager,
                changePlanObserver = changePlanObserver,
                lifeCycleOwner = lifecycleOwner
            )
            3 -> FreemiumFooterViewHolder(
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.layout_freemium_plans_footer, parent, false
                ) as TextPairBinding,
                resourceManager = resourceManager
            )
            else -> PlanBenefitViewHolder(
                binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.layout_plan_benefit_item, parent, false
                ) as ImageTextBinding,
                resourceManager = resourceManager
            )
        }
    }
}
