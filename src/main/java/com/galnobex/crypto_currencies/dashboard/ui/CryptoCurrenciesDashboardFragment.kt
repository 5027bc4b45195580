/*
 * Hosts the crypto dashboard as Compose UI inside a fragment. onCreateView returns a ComposeView
 * whose content, wrapped by ContentWrapper.Content, invokes a DashboardContentLambda built around
 * this fragment. A KYC check is set up when the fragment is constructed, and an analytics event is
 * logged once the view exists.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.crypto.trade.CryptoTradeAnalytics
import fragments.BaseDashboardFragment
import app.ui.content.ContentWrapper
import com.galnobex.kyc.ensureKycVerificationForFragment
import fragment.state.DaldaLixManager

class CryptoCurrenciesDashboardFragment : BaseDashboardFragment() {
    /**
     * This must be assigned before the KYC check first calls its lambda.
     */
    lateinit var daldaLixManager: DaldaLixManager

    /**
     * The lambda delays reading the lateinit daldaLixManager, which would throw if it were
     * read before being assigned.
     */
    val kycVerification = ensureKycVerificationForFragment(this) { daldaLixManager }

    /**
     * The view model is created on first access and scoped to this fragment instance.
     */
    val viewModel by viewModels<CryptoCurrenciesDashboardViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContentWrapper.Content(
                    content = { DashboardContentLambda(fragment = this@CryptoCurrenciesDashboardFragment)() }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back from the back stack logs the event
        // again.
        viewModel.analyticsLogger.writeLog(CryptoTradeAnalytics.buildEvent("Crypto Dashboard Initiated", emptyMap()))
    }
}
