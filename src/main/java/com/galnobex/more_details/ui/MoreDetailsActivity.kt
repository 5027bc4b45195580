/*
 * Shows the More details screen in Compose and turns the view model's one-off events into dialogs,
 * activity launches and URL opens. onCreate builds the view model from the injected factory,
 * observes each LiveData with the activity as owner, and renders nameState and uiState. When the
 * view model reports that KYC is needed for the personal IBAN, the opening is handed to kycFlow.
 * kycFlow is a queue built during construction around a KYC result launcher and the activity's
 * lifecycle owner. Its notify, refresh and reset actions reach daldaLixManager through a provider
 * lambda, since injection only fills that field later.
 */
package com.galnobex.more_details.ui

import analytics3.AnalyticsEvent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.m2_2
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.kyc.kycVerificationEnsuredLauncher
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.marketing_consents.ui.MarketingConsentsActivity
import com.galnobex.ui.payment.top_up.bank_transfer.deatils.PersonalIbanActivity
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.webview.WebViewLauncherFactory
import details.MoreDetailsBaseActivity
import more.details.ui.MoreDetailsScreen
import more.details.ui.MoreDetailsViewModel
import events.EventFlow
import javax.inject.Inject
import kyc.ActivityKycCheckerBinder
import kyc.KycLaunchResultCallbackAlt
import kyc.KycPendingActionQueue
import kyc.NoOpAction
import kyc.NotifyDefaultEventWithFlowAction
import kyc.NotifyRefreshWithFlowAction
import kyc.ResetWithFlowAction
import subscription.plans.ui.PlanViewMode
import fragment.state.DaldaLixManager
import app.telemetry.LogSink
import theme.AppTheme

class MoreDetailsActivity : MoreDetailsBaseActivity() {

	@Inject
	lateinit var daldaLixManager: DaldaLixManager

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	@Inject
	lateinit var eventLogger: LogSink<AnalyticsEvent, n_2>

	// Runs queued actions only once the user has passed KYC verification
	private val kycFlow: KycPendingActionQueue

	init {
		// Injection has not happened yet at this point. The lambda defers reading
		// daldaLixManager until an action runs, because reading it now would throw for an
		// uninitialised lateinit.
		val daldaLixManagerProvider = { daldaLixManager }
		// The KYC activity is launched with a default input, and the return from it triggers no
		// extra action.
		val launchConfig = KYCActivity.Input()
		val onReturnedFromKYCFlow = NoOpAction
		val notifyDefaultEvent = NotifyDefaultEventWithFlowAction(daldaLixManagerProvider)
		val notifyRefresh = NotifyRefreshWithFlowAction(daldaLixManagerProvider)
		val reset = ResetWithFlowAction(daldaLixManagerProvider)
		// Activity result launchers must be registered before the activity reaches STARTED, and
		// registering them during construction keeps that order.
		val kycResultLauncher = registerForActivityResult(
			KYCActivity.createIntentContract,
			KycLaunchResultCallbackAlt(onReturnedFromKYCFlow)
		)
		// The activity is emitted only once it reaches CREATED, so the queue receives its
		// lifecycle owner only when the owner can be observed.
		val lifecycleOwners = EventFlow<LifecycleOwner>()
		lifecycleScope.launchWhenCreated {
			lifecycleOwners.emit(this@MoreDetailsActivity)
		}
		kycFlow = kycVerificationEnsuredLauncher(
			lifecycleOwners,
			kycResultLauncher,
			launchConfig,
			ActivityKycCheckerBinder(this),
			notifyDefaultEvent,
			notifyRefresh,
			reset
		)
	}

	override val tag: String?
		get() = MoreDetailsActivity::class.simpleName

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The view model is scoped to this activity, so it survives configuration changes and the
		// observers below reattach to the same instance.
		val viewModel = ViewModelProvider(this, viewModelFactory).get(MoreDetailsViewModel::class.java)

		// Every emitted version text opens a new dialog; nothing dismisses the earlier one.
		viewModel.appVersionText.observe(this) { appVersion ->
			MaterialDialog.Builder(this)
				.title(R.string.profile_item_app_version)
				.content(appVersion)
				.positiveText(R.string.close)
				.show()
		}

		viewModel.openPlans.observe(this) {
			startActivity(PlansActivity.Launcher.createIntent(this, PlanViewMode.CHANGE_PLAN))
		}

		viewModel.openPersonalIban.observe(this) { kycRequired ->
			if (kycRequired) {
				// The action is queued instead of run here, so the IBAN screen opens only through
				// kycFlow.
				KycPendingActionQueue.post(kycFlow, OpenPersonalIbanAction(this))
			} else {
				startActivity(Intent(this, PersonalIbanActivity::class.java))
			}
		}

		viewModel.openMyProfile.observe(this) {
			startActivity(Intent(this, MyProfileActivity::class.java))
		}

		viewModel.openRateUs.observe(this) {
			m2_2.G(this)
		}

		viewModel.logoutRequested.observe(this) {
			MaterialDialog.Builder(this)
				.title(R.string.my_profile_logout)
				.content(R.string.do_you_really_want_to_logout)
				.positiveText(R.string.my_profile_logout)
				.positiveColor(ContextCompat.getColor(this, R.color.error))
				.negativeText(R.string.cancel)
				.onPositive { _, _ -> viewModel.logout() }
				.onNegative { dialog, _ -> dialog.dismiss() }
				.show()
		}

		// An empty URL is ignored. Any other URL goes to whichever app handles ACTION_VIEW for it.
		viewModel.openExternalUrl.observe(this) { url ->
			if (url.isNotEmpty()) {
				startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
			}
		}

		// An empty URL is ignored here too, while other URLs stay inside the app's web view.
		viewModel.openInAppUrl.observe(this) { url ->
			if (url.isNotEmpty()) {
				WebViewLauncherFactory.create(url).launch(this)
			}
		}

		viewModel.openMarketingConsents.observe(this) {
			startActivity(Intent(this, MarketingConsentsActivity::class.java))
		}

		// onBackClick goes through the back dispatcher, so any registered back callbacks get the
		// event before the default finish.
		setContent {
			AppTheme {
				MoreDetailsScreen(
					title = viewModel.nameState,
					state = viewModel.uiState.collectAsState(),
					onBackClick = { onBackPressedDispatcher.onBackPressed() }
				)
			}
		}
	}
}
