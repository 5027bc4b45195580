/*
 * Hosts the credits navigation graph and turns each CreditState from the injected router into
 * navigation, an activity change or a fragment result. onCreate picks the start destination from
 * an optional parcelable argument. onViewCreated then observes the router's LiveData and
 * dispatches on each state. The router is the only shared state; this fragment only reads it.
 */
package credits.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.base.BaseFragment
import com.galnobex.R
import com.galnobex.credits.back_in_time.domain.model.LorviLioInput
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.kyc.ui.KYCActivity
import app.credits.ui.ActionCreditsDashboardToNavApplyForCredit
import app.credits.ui.ActionCreditsDashboardToCreditDetails as CreditDetailsNavAction
import dagger.hilt.android.AndroidEntryPoint
import fragmentresult.setFragmentResult
import javax.inject.Inject

@AndroidEntryPoint
class CreditsDashboardFragment : BaseFragment() {

    @Inject
    lateinit var creditsNavRouter: CreditsNavRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph is inflated by hand so its start destination can be chosen before it is
        // installed.
        val navGraph = navigationController.navInflater.inflate(R.navigation.nav_credits)
        val lorviLioInput = arguments?.getParcelable<LorviLioInput>("bit-credits-input-key")
        // Start on the BIT calculator when an input was passed, else on the dashboard.
        if (lorviLioInput == null) {
            navGraph.setStartDestination(R.id.creditsDashboard)
        } else {
            navGraph.setStartDestination(R.id.lorviLioCalculatorFragment)
        }

        val args = bundleOf(
            "lorviLioInput" to lorviLioInput,
        )

        // This comes after setStartDestination because installing the graph opens its start
        // destination with these args; lorviLioInput may be null.
        navigationController.setGraph(navGraph, args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so a destroyed view stops navigating. LiveData hands its
        // current value to each new observer; that value was already handled, so it is skipped.
        val replayedState = creditsNavRouter.state.value
        // This flag is local to the call, so each recreated view gets its own one-time check.
        var firstDelivery = true
        creditsNavRouter.state.observe(viewLifecycleOwner) {
            if (firstDelivery) {
                firstDelivery = false
                // The comparison is by identity, so only the exact instance held before observing
                // is skipped; nothing is skipped when the router had no value yet.
                if (replayedState != null && it === replayedState) return@observe
            }
            when (it) {
                CreditState.UnlockCreditLimit -> {
                    navigationController.navigate(R.id.action_creditsDashboard_to_navUnlockCreditLimit, Bundle(), null)
                }

                CreditState.ExpiredIdCard -> {
                    navigationController.navigate(R.id.action_creditLimitApplication_to_expiredIdCard, Bundle(), null)
                }

                is CreditState.RequestCredit -> {
                    val navAction = ActionCreditsDashboardToNavApplyForCredit(it.creditCalculatorConfiguration)
                    navigationController.navigate(navAction)
                }

                CreditState.NavigateToGlobalDashboard -> {
                    navigationController.navigate(R.id.action_global_creditsDashboard, Bundle(), null)
                }

                is CreditState.CreditDetails -> if (it.credit !is ApprovedCredit.AwaitingInfo) {
                    // An ApprovedCredit.AwaitingInfo credit falls through with no navigation.
                    navigationController.navigate(
                        CreditDetailsNavAction(it.credit),
                    )
                }

                CreditState.CloseCredits -> requireActivity().finish()
                CreditState.KycRequired -> {
                    // SINGLE_TOP reuses a KYCActivity already on top instead of stacking another;
                    // the host activity then finishes, so back does not return here.
                    startActivity(Intent(context, KYCActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    })
                    requireActivity().finish()
                }

                is CreditState.LorviLioRequested -> {
                    // The result is published under the request key before navigating to the
                    // dashboard.
                    setFragmentResult(bundleOf(
                        "bit-credit-result-key" to it.creditApplicationResult
                    ), source = this, key = "bit-credits-request-key")
                    navigationController.navigate(R.id.action_lorviLioCalculatorFragment_to_creditsDashboard, Bundle(), null)
                }
            }
        }
    }
}
