/*
 * Drives a paid plan switch. startPurchase wraps the chosen plan in a success resource, asks for
 * confirmation in a dialog when the plan has both a positive fee and a positive switch fee, and
 * then hands the plan to confirmPlanChange. That method reads the balance and either signals a
 * top-up through selectedPlan and the confirm and finish events, or calls the plans repository and
 * logs the upgrade. Outcomes reach the screen through single-event live data, each private mutable
 * field exposed by a public val, and the startPurchase subscription lives in disposables until
 * onCleared.
 */
package subscription.plans

import androidx.lifecycle.ViewModel
import app.freeplan.FreePlanPromptDeps
import app.livedata2.SingleEventMutableLiveData
import app.resource.Resource
import app.resource.Status2
import app.resource.flow.bindLoadingState
import app.resource.flow.doOnSuccess
import app.resource.flow.switchMapResource
import app.resource.legacy.toLegacyResource
import app.resources.ResourceProvider
import app.subscription2.PlansRepositoryHolder
import app.wallet.balance.BalanceFlowProvider
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.freemium.plans.domain.SubscriptionPlan
import currency.formatForDisplay
import dialogs.DialogValues
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import money2.signum

class SubscriptionPlanViewModel(
    private val resourceManager: ResourceProvider,
    private val scope: BalanceFlowProvider,
    private val planRepository : PlansRepositoryHolder,
    private val analytics: FreePlanPromptDeps
) : ViewModel(), ResourceProvider by resourceManager {
    /**
     * Holds the startPurchase subscription so that onCleared can release it.
     */
    private val disposables = gj0.a_2()

    private val refreshEvents = SingleEventMutableLiveData<Unit>()
    val refreshState = refreshEvents
    /**
     * Set only in confirmPlanChange when the plan fee exceeds the balance; nothing here clears it
     * afterwards.
     */
    var selectedPlan: SubscriptionPlan? = null
    private val successEvents = SingleEventMutableLiveData<Unit>()
    val successState = successEvents
    private val confirmEvents = SingleEventMutableLiveData<Unit>()
    val confirmState = confirmEvents
    private val errorEvents = SingleEventMutableLiveData<Unit>()
    val errorState = errorEvents
    private val dialogEvents = SingleEventMutableLiveData<DialogValues>()
    val dialogState = dialogEvents
    private val finishEvents = SingleEventMutableLiveData<Unit>()
    val finishState = finishEvents

    /**
     * Reads the balance without forcing a refresh and compares it with the plan fee.
     * bindLoadingState sends loading to successEvents, errors to errorEvents and success to
     * refreshEvents. Because the comparison is strict, a fee of 10 with a balance of 8 takes the
     * top-up path, while a fee of 8 with a balance of 8 calls the repository.
     */
    fun confirmPlanChange(plan: SubscriptionPlan) =
        oj0.n_2(
            scope
                .balanceFlow(forceRefresh = false)
                .toLegacyResource<Money>()
        ) { successEvents.j(Unit) }
            .n(1, TimeUnit.SECONDS)
            .switchMapResource<Money, Any>(
                func = { balance ->
                    // Not enough balance for the plan fee: ask for a top-up instead of switching.
                    if (plan.fee.value > balance.value) {
                        // The plan is stored before the confirm and finish events fire, so an
                        // observer of either event already finds it in selectedPlan.
                        selectedPlan = plan
                        confirmEvents.j(Unit)
                        finishEvents.j(Unit)
                        oj0.r_2.b as org.reactivestreams.Publisher<Resource<Any>>
                    } else (planRepository.plansRepository
                        .getCardByToken(plan.id) as dj0.g_2<Resource<Any>>)
                        .doOnSuccess { analytics.freePlanPrompt.onPlanUpgraded() }
                }
            ).bindLoadingState(
                isLoading = successEvents,
                isError = errorEvents,
                isSuccess = refreshEvents
            ).doOnSuccess(func = UpgradedPlanAnalytics as (Any) -> Unit)

    fun startPurchase(paidPlanDetails: SubscriptionPlan) {
        // Starting from a resource that is already in success state lets the switchMapResource
        // steps run on the plan straight away.
        val disposable = dj0.g_2.v(Resource(data = paidPlanDetails, status = Status2.SUCCESS, error = null))
            .x(fj0.a_2.a())
            .switchMapResource(func = { details ->
                when {
                    // This check comes first, so a plan with a zero fee and a switch fee of 5 goes
                    // straight to confirmPlanChange and never shows the dialog.
                    details.fee.value <= BigDecimal.valueOf(0) ->
                        dj0.g_2.v(Resource(data = details, status = Status2.SUCCESS, error = null))
                    // A switch fee has to be confirmed by the user before continuing.
                    details.switchFee.signum() > 0 -> {

                        // Agreeing emits the plan as a success resource, and dismissing completes
                        // the subject with no item, so confirmPlanChange only runs after the user
                        // agrees.
                        val subject = ak0.d<Resource<SubscriptionPlan>>()
                        // The dialog text shows the plan fee, not the switch fee that caused the
                        // dialog to appear.
                        val twoDecimalFee = formatForDisplay(details.fee)
                        val planDialog = DialogValues.DialogValuesBuilder().apply {
                            title = getString(R.string.paid_plan_confirm_dialog_title)
                            message =
                                getString(
                                    R.string.paid_plan_confirm_dialog_subtitle,
                                    twoDecimalFee
                                )
                            positiveButtonText = getString(R.string.agree)
                            negativeButtonText = getString(R.string.cancel)
                            onPositiveClick = {
                                subject.H(Resource(Status2.SUCCESS, details, null))
                            }
                            onDismiss = subject::onComplete
                        }.build()

                        // The subject is returned at once and stays silent until the user picks a
                        // button.
                        dialogEvents.m(planDialog)
                        subject
                    }
                    else ->
                        dj0.g_2.v(Resource(data = details, status = Status2.SUCCESS, error = null))
                }
            })
            .switchMapResource(func = { confirm -> confirmPlanChange(confirm) })
            .A()
        disposables.a(disposable)
    }
    override fun onCleared() {
        super.onCleared()
        disposables.d()
    }
}
