/*
 * Builds a resource key from the policy code plus "_url" and emits the resolved string on
 * mutableFullName. For example, code "abc" looks up "abc_url".
 */
package more.details.ui

import com.galnobex.marketing_consents.data.network.contract.TermsConditionsAndPrivacyPolicy

    internal class PolicyUrlAction(
        private val viewModel: MoreDetailsViewModel,
        private val policy: TermsConditionsAndPrivacyPolicy
    ) : () -> Unit {
        override fun invoke() {
            val key = "${policy.code}_url"
            viewModel.mutableFullName.m(viewModel.resourceManager.getString(key))
        }
    }
