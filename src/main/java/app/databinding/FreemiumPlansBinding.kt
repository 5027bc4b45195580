/*
 * Binds a plan-change dialog layout to a FreemiumPlansViewModel. setViewModel and view-model
 * property changes set bits in mDirtyFlags and then request a rebind. executeBindings recomputes
 * only the texts, visibilities and enabled states whose bits are set, and writes them to the
 * buttons, the text views and the included caveat binding. Bit 0x2 stands for the view model as a
 * whole, bits 0x4 to 0x200 each stand for one view-model field reported through onFieldChange, and
 * 0x400 is set by invalidateAll to force every view to refresh. Both buttons send clicks through
 * ClickHandler into onClick, which posts the view model's trackingAttempts value to
 * changePlanEvent.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

import callback.ClickHandler
import com.galnobex.R
import currency.MoneyFormatter
import plancodes.PlanCodes
import plannames.PlanNames
import freemium.plans.ui.ChangePlanViewModel
import freemium.plans.ui.FreemiumPlansViewModel
import app.subscription.plans2.ActivePlanSubscription
import app.subscription.plans2.PlanChange
import app.support2.LottieAndCacheHelper

import java.util.Date

import kotlin.NoWhenBranchMatchedException

/**
 * mapBindings fills the bindings array with ten slots. Slot 0 is the root ConstraintLayout, slots
 * 1 to 7 go to DialogActionsBinding in the order its constructor takes them, and slots 8 and 9
 * hold the id-only views from sViewsWithIds, which are not passed on.
 */
class FreemiumPlansBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DialogActionsBinding(
    bindingComponent,
    root,
    bindings[4] as Button,
    bindings[3] as Button,
    bindings[7] as FreePaidCaveatBinding,
    bindings[6] as TextView,
    bindings[5] as TextView,
    bindings[1] as TextView,
    bindings[2] as TextView
), ClickHandler.Listener {
    // Bit set of bindings that still have to be executed.
    var mDirtyFlags = -1L
    /**
     * Built in init with ids 2 and 1, the values onClick tells apart. They are attached to the
     * buttons in executeBindings only while bit 0x400 is set.
     */
    val primaryClickListener: ClickHandler
    val secondaryClickListener: ClickHandler

    /**
     * mapBindings walks the inflated root into a ten-slot array. It uses sIncludes to find the
     * included caveat layout and sViewsWithIds to find the views that are located by id.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds))

    init {
        // The tags that mapBindings used to locate views are cleared, and the root is then tagged
        // with this binding so the binding can be looked up from its root view.
        this.mPositiveButton.setTag(null)
        this.mNegativeButton.setTag(null)
        setContainedBinding(this.mIncludedButtons)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mTitleText.setTag(null)
        this.mMessageText.setTag(null)
        this.mDetailText.setTag(null)
        this.mFooterText.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        // The listeners are assigned before invalidateAll schedules the first pass, which attaches
        // them.
        this.primaryClickListener = ClickHandler(this, 2)
        this.secondaryClickListener = ClickHandler(this, 1)
        // mDirtyFlags already starts at -1 with every bit set. This call narrows it to 0x400,
        // marks the included binding dirty and schedules the first executeBindings.
        invalidateAll()
    }

    /**
     * Ids 1 and 2 take the same path: with a non-null view model and a non-null trackingAttempts,
     * that value is posted to changePlanEvent, and otherwise the click does nothing. Any other id
     * is ignored.
     */
    override fun onClick(sourceId: Int) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val viewModel: FreemiumPlansViewModel? = mViewModel
                if (viewModel != null) {
                    val currentPlan = viewModel.trackingAttempts
                    if (currentPlan != null) {
                        viewModel.changePlanEvent.setValue(currentPlan)
                    }
                }
            }
        } else {
            val viewModel: FreemiumPlansViewModel? = mViewModel
            if (viewModel != null) {
                val currentPlan = viewModel.trackingAttempts
                if (currentPlan != null) {
                    viewModel.changePlanEvent.setValue(currentPlan)
                }
            }
        }
    }

    /**
     * The dirty bits are read and cleared under the lock, so a change that arrives during the pass
     * sets fresh bits for the next pass. Each value is computed only when its mask matches. When
     * the view model is null the value keeps its null or false default, so the matching view is
     * cleared, hidden or disabled instead of left stale. Example: a change to field 9 sets 0x100,
     * so only the 0x502 blocks run, recomputing moveToFreeText and writing it to mTitleText.
     */
    public override fun executeBindings() {
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        var learnMoreText: String? = null
        var downgradeAllowed = false
        var learnMorePaidText: String? = null
        var currentPlanText: String? = null
        var eligibleText: String? = null
        var eligibleVisible = false
        var feeText: String? = null
        var moveToFreeVisible = false
        var promotional = false
        var chooseButtonText: String? = null
        var buttonsEnabled = false
        var moveToFreeText: String? = null
        var planNameText: String? = null
        var upgradeVisible = false
        // 0x7fe covers bits 0x2 through 0x400. Unless one of them is set, no value is recomputed.
        if ((0x7feL and dirtyFlags) != 0L) {
            // Bit 0x2 or 0x400 covers everything derived from the view model as a whole. Both
            // learn-more texts are non-null only while isPlanUpgradable is true.
            if ((dirtyFlags and 0x402L) != 0L && viewModel != null) {
                learnMoreText = if (viewModel.isPlanUpgradable) viewModel.resourceManager4.getString(R.string.learn_more) else null
                downgradeAllowed = viewModel.isDowngradeAllowed
                learnMorePaidText = if (viewModel.isPlanUpgradable) viewModel.resourceManager4.getString(R.string.learn_more_paid_plan_for_free) else null
                val currentPlan = viewModel.trackingAttempts
                val resources = viewModel.resourceManager
                // A PlanChange without a nextPlan shows the current-plan label. An
                // ActivePlanSubscription with an endDate shows the from-date label, formatted with
                // the view model's dateFormat. Every other case leaves the message null.
                if (currentPlan is PlanChange) {
                    if (currentPlan.nextPlan == null) {
                        currentPlanText = resources.getString(R.string.plan_my_current_plan)
                    } else {
                        currentPlanText = null
                    }
                } else if (currentPlan is ActivePlanSubscription) {
                    val endDate = currentPlan.endDate
                    if (endDate != null) {
                        currentPlanText = resources.getString(R.string.freemium_my_plan_from_date, viewModel.dateFormat.format(endDate))
                    } else {
                        currentPlanText = null
                    }
                } else {
                    currentPlanText = null
                }
                val userPlan = viewModel.userPlan
                // Eligibility text needs a userPlan, and the plan must be upgradable or userPlan
                // must equal promotionPlan; eligibleVisible below uses the same condition. A paid
                // userPlan gets the paid description, and any other plan gets the free description
                // passed with a newline to a_2.b.
                if (userPlan == null || !(viewModel.isPlanUpgradable || viewModel.userPlan == viewModel.promotionPlan)) {
                    eligibleText = null
                } else {
                    val paidPlan = com.galnobex.freemium.plans.domain.SubscriptionPlanUtils.isPaidPlan(userPlan)
                    val resources4 = viewModel.resourceManager4
                    eligibleText = if (paidPlan) {
                        resources4.getString(R.string.eligible_for_paid_plan_for_free_on_paid_description)
                    } else {
                        android.melon.com.database.core.a_2.b(resources4.getString(R.string.eligible_for_paid_plan_for_free_on_free_description), "\n")
                    }
                }
                eligibleVisible = viewModel.isPlanUpgradable || viewModel.userPlan == viewModel.promotionPlan
            }
            // Bit 0x8 (field 39) drives the fee line. A null trackingAttempts, plan or fee gives
            // an empty fee text rather than null, and so does a null string from the resource
            // lookup.
            if ((dirtyFlags and 0x40aL) != 0L && viewModel != null) {
                val currentPlan = viewModel.trackingAttempts
                if (currentPlan != null) {
                    val plan = currentPlan.plan
                    if (plan != null) {
                        val fee = plan.fee
                        if (fee != null) {
                            feeText = viewModel.resourceManager.getString(
                                R.string.plan_fee_per_month,
                                MoneyFormatter.formatAmount(fee, MoneyFormatter.amountFormat)
                            ) ?: ""
                        } else {
                            feeText = ""
                        }
                    } else {
                        feeText = ""
                    }
                } else {
                    feeText = ""
                }
            }
            // Bit 0x4 (field 38) drives the plan-name line. It is built only when
            // trackingAttempts, planCode, its name resource and the looked-up name are all
            // non-null; otherwise it stays null.
            if ((0x406L and dirtyFlags) != 0L && viewModel != null && viewModel.trackingAttempts != null) {
                val planCode = viewModel.planCode
                if (planCode != null) {
                    val nameRes = PlanCodes.nameRes(planCode)
                    if (nameRes != null) {
                        val resources = viewModel.resourceManager
                        val planName = resources.getString(nameRes)
                        if (planName != null) {
                            planNameText = resources.getString(R.string.plan_name_plan, planName)
                        }
                    }
                }
            }
            // Bit 0x200 (field 10) drives move-to-free visibility. A PlanChange shows the line
            // when a next plan is set, an ActivePlanSubscription shows it when canChange is true,
            // and a null value leaves it hidden. Any other type of trackingAttempts throws
            // NoWhenBranchMatchedException, so a new subtype must be handled here and in the 0x422
            // block.
            if ((0x602L and dirtyFlags) != 0L && viewModel != null) {
                val currentPlan = viewModel.trackingAttempts
                if (currentPlan != null) {
                    if (currentPlan !is PlanChange) {
                        if (currentPlan !is ActivePlanSubscription) {
                            throw NoWhenBranchMatchedException()
                        }
                        moveToFreeVisible = currentPlan.canChange
                    } else {
                        moveToFreeVisible = currentPlan.nextPlan != null
                    }
                }
            }
            // Bit 0x20 (field 45) drives the label shared by both buttons. A PlanChange with a
            // next plan gets the stay-on-current label. An ActivePlanSubscription gets the upgrade
            // label when m2_2.A holds for its plan and userPlan, or the switch label with its plan
            // title when m2_2.B holds. All other cases leave the label null.
            if ((dirtyFlags and 0x422L) != 0L && viewModel != null) {
                val currentPlan = viewModel.trackingAttempts
                val resources = viewModel.resourceManager
                if (currentPlan is PlanChange) {
                    if (currentPlan.nextPlan != null) {
                        chooseButtonText = resources.getString(R.string.plan_choose_button_stay_on_current)
                    }
                } else if (currentPlan is ActivePlanSubscription) {
                    val userPlan = viewModel.userPlan
                    if (userPlan != null) {
                        if (androidx.compose.ui.platform.m2_2.A(currentPlan.plan, userPlan)) {
                            chooseButtonText = resources.getString(R.string.upgrade)
                        } else if (androidx.compose.ui.platform.m2_2.B(currentPlan.plan, userPlan)) {
                            chooseButtonText = resources.getString(
                                R.string.plan_switch_button,
                                resources.getString(PlanNames.titleRes(currentPlan.code))
                            )
                        }
                    }
                } else {
                    if (currentPlan != null) {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Bit 0x40 (field 5) makes the negative button visible only for the UPGRADE change
            // type.
            upgradeVisible = (0x442L and dirtyFlags) != 0L && viewModel != null &&
                viewModel.planChangeType == FreemiumPlansViewModel.PlanChangeType.UPGRADE
            // Bit 0x100 (field 9) drives the move-to-free date. The date is the start date of a
            // PlanChange or the end date of an ActivePlanSubscription, formatted as
            // day.month.year. With no date the title text is null.
            if ((dirtyFlags and 0x502L) != 0L && viewModel != null) {
                val currentPlan = viewModel.trackingAttempts
                val date: Date?
                if (currentPlan is PlanChange) {
                    date = currentPlan.startDate
                } else if (currentPlan is ActivePlanSubscription) {
                    date = currentPlan.endDate
                } else {
                    date = null
                }
                if (date != null) {
                    moveToFreeText = viewModel.resourceManager.getString(
                        R.string.freemium_dialog_move_to_free_on_date,
                        LottieAndCacheHelper.formatJavaDate(date, "dd.MM.yyyy")
                    )
                }
            }
            // Bit 0x80 (field 47) drives the promotional flag, and bit 0x10 (field 11) drives the
            // enabled state. The buttons are enabled only while trackingAttempts is non-null.
            promotional = (0x482L and dirtyFlags) != 0L && viewModel != null && viewModel.isPromotional
            buttonsEnabled = (dirtyFlags and 0x412L) != 0L && viewModel != null && viewModel.trackingAttempts != null
        }
        // In the writing phase each view is touched only under the same mask that computed its
        // value, so views with no dirty bit keep what they show.
        if ((dirtyFlags and 0x412L) != 0L) {
            mPositiveButton.setEnabled(buttonsEnabled)
            mNegativeButton.setEnabled(buttonsEnabled)
        }
        if ((dirtyFlags and 0x400L) != 0L) {
            // The listeners are attached only on a full invalidation, because they never change
            // after init.
            mPositiveButton.setOnClickListener(primaryClickListener)
            mNegativeButton.setOnClickListener(secondaryClickListener)
        }
        // Both buttons receive the same chooseButtonText.
        if ((dirtyFlags and 0x422L) != 0L) {
            TextViewBindingAdapter.setText(mPositiveButton, chooseButtonText)
            TextViewBindingAdapter.setText(mNegativeButton, chooseButtonText)
        }
        if ((dirtyFlags and 0x402L) != 0L) {
            // The positive button's visibility follows isDowngradeAllowed. The included caveat
            // binding receives the eligibility text, the learn-more texts and the eligibility
            // flag.
            mPositiveButton.setVisibility(LottieAndCacheHelper.toVisibility(downgradeAllowed))
            mIncludedButtons.setPrimaryText(eligibleText)
            mIncludedButtons.setSecondaryText(learnMorePaidText)
            mIncludedButtons.setHint(learnMoreText)
            mIncludedButtons.setSelected(eligibleVisible)
            TextViewBindingAdapter.setText(mMessageText, currentPlanText)
        }
        if ((0x442L and dirtyFlags) != 0L) {
            mNegativeButton.setVisibility(LottieAndCacheHelper.toVisibility(upgradeVisible))
        }
        if ((0x502L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mTitleText, moveToFreeText)
        }
        if ((0x602L and dirtyFlags) != 0L) {
            mTitleText.setVisibility(LottieAndCacheHelper.toVisibility(moveToFreeVisible))
        }
        if ((0x482L and dirtyFlags) != 0L) {
            mMessageText.setVisibility(LottieAndCacheHelper.toVisibility(promotional))
        }
        if ((0x406L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(mDetailText, planNameText)
        }
        if ((dirtyFlags and 0x40aL) != 0L) {
            TextViewBindingAdapter.setText(mFooterText, feeText)
        }
        // Runs the included caveat layout's pending bindings after this binding's own values are
        // written.
        executeBindingsOn(mIncludedButtons)
    }

    /**
     * Reports pending work while any own bit is set or while the included binding has work of its
     * own.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (mIncludedButtons.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces all bits with 0x400, which every write mask includes, so the next pass refreshes
     * every view. The included binding is invalidated as well.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024L
        }
        mIncludedButtons.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId 1 is the view model registered in setViewModel. For it, fieldId 0 marks the
     * whole model changed (bit 0x2), and each listed field id maps to its own bit, e.g. 38 to 0x4
     * and 10 to 0x200. Unlisted ids return false, so no rebind follows. localFieldId 0 reacts only
     * to fieldId 0, which sets bit 0x1.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var changed = false
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            when (fieldId) {
                0 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
                38 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
                39 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
                11 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
                45 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
                5 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
                47 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
                9 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
                10 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
                else -> return changed
            }
            return true
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                changed = true
            }
        }
        return changed
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so that the included binding observes with the same lifecycle owner.
        mIncludedButtons.setLifecycleOwner(lifecycleOwner)
    }

    override fun setViewModel(viewModel: ChangePlanViewModel?) {
        // Registering under localFieldId 1 sends the view model's property changes to
        // onFieldChange. Bit 0x2 then makes the next pass recompute every value derived from the
        // model.
        updateRegistration(1, viewModel)
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    companion object {
        private val sIncludes = ViewDataBinding.IncludedLayouts(10)
        val sViewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf("layout_freemium_plans_header_free_paid_caveat")
            // The root at index 0 includes the caveat layout, which is stored in slot 7.
            sIncludes.setIncludes(0, layouts, intArrayOf(7), intArrayOf(R.layout.layout_freemium_plans_header_free_paid_caveat))
            sViewsWithIds = SparseIntArray()
            // These views are found only by id and placed in slots 8 and 9.
            sViewsWithIds.put(R.id.glTop, 8)
            sViewsWithIds.put(R.id.topBarrier, 9)
        }
    }

    /**
     * Always returns false, so the view model has to be set through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
