package p2p.sendmoney

import androidx.compose.ui.platform.m2_2
import com.galnobex.freemium.plans.domain.SubscriptionPlan

/**
 * Check if the prompt should be shown: the plan passes the plan check,
 * the list is not empty and the prompt counter is below two.
 */
internal class ShouldShowPromptPredicate(
    private val dependencies: FreeBankTransferPromptDependencies
) : (Pair<SubscriptionPlan, List<Any?>>) -> Boolean {
    override fun invoke(params: Pair<SubscriptionPlan, List<Any?>>): Boolean {
        // The counter is read last, and only when the plan check passes and the list is not empty.
        // A counter of 2 hides the prompt.
        return m2_2.z(params.first)
                && params.second.isNotEmpty()
                && dependencies.freeBankTransferPromptPrefsManager
            .getCounter() < 2
    }
}
