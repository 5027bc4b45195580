/*
 * Shows the expired ID card screen and sends the user into identity verification. It binds a
 * CreditLimitState view model from the injected factory and, on each state emission, starts
 * KYCActivity with an extra naming this screen as its origin, then calls perform on the injected
 * Action.
 */
package com.galnobex.credits.limit_application.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.m2_2
import androidx.lifecycle.ViewModelProvider
import com.galnobex.kyc.ui.KYCActivity
import creditlimit2.Action
import creditlimit2.CreditLimitState
import creditlimit.ExpiredIdCardBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ToolbarButtonBinding2 as FragmentExpiredIdCardBinding
import extensions.putExtraString
import javax.inject.Inject
import app.resources.ResourceProvider
import fragment.state.DaldaLixManager

@AndroidEntryPoint
internal class ExpiredIdCardFragment : ExpiredIdCardBaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var navigationEvents: ResourceProvider

    @Inject
    lateinit var expiredIdKycStartedResultListener: Action

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CreditLimitState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentExpiredIdCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data binding attached to this fragment's view, if any
        val binding = m2_2.l(this) as FragmentExpiredIdCardBinding? ?: return

        // Scoped to this fragment, so the same instance is reused when the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[CreditLimitState::class.java]

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        // The back arrow goes through the activity's back handling and the title is cleared.
        with(binding.toolbar) {
            setNavigationOnClickListener { activity?.onBackPressed() }
            title = null
        }

        // The emitted value is ignored: any emission starts KYC. LiveData also hands its latest
        // value to a newly attached observer, so a recreated view after an emission starts KYC
        // again.
        viewModel.state.observe(viewLifecycleOwner) {
            val kycIntent = Intent(context, KYCActivity::class.java).apply {
                putExtraString(
                    "key-kyc-started-from",
                    "Credits - Expired Id Card"
                )
            }

            startActivity(kycIntent)
            // perform runs as soon as startActivity returns, which only queues the launch, so
            // KYCActivity has not appeared yet at this point.
            expiredIdKycStartedResultListener.perform()
        }
    }
}
