/*
 * Shows the user's profile screen: it inflates a data-bound scroll form, binds two view models to
 * it, and turns the profile state, KYC status, plan and promo-code items that ProfileViewModel2
 * publishes into captions, switches and list rows on ProfileViewModel. Events on ProfileViewModel
 * open the plans, more-details and KYC screens. The result launchers ask ProfileViewModel2 to
 * reload the profile when their screen returns; the promo-code launcher does so only for a
 * non-null result. onCreate registers the launchers, and onViewCreated wires observers, builds the
 * reactive loading chain, starts the first load and registers a KYC result listener, which
 * onDestroyView removes.
 */
package com.galnobex.profile.ui

import activityresult.LambdaResultContract
import functions.BiFunctionAdapter
import app.either2.Either
import analytics3.AnalyticsEvent
import app.analytics.events3.PremiumPlanDetailsSeenAnalyticsLog
import app.analytics.events3.VerifyProfileTappedAnalyticsLog
import analytics4.LogFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.m2_2
import androidx.databinding.DataBindingUtil
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.ItemInfoBinding
import app.databinding.ScrollFormBinding
import com.galnobex.R
import com.galnobex.freemium.plans.ui.PlansActivity
import com.galnobex.kyc.data.network.contract.KYCIdentityDocumentStatus
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.more_details.ui.MoreDetailsActivity
import com.galnobex.network_2.response.PromoCodeState
import com.galnobex.ui.promocode.ui.PromoCodeRequirementsActivity
import com.galnobex.ui.promocode.ui.RequirementsItem
import com.galnobex.ui.promocode.view.PromoCodeActivity
import dj0.g_2
import fj0.a_2
import fragment.state.DaldaLixManager
import app.telemetry.LogSink
import money.formatDefault
import oj0.f0_2
import oj0.h0_2
import oj0.k_2
import oj0.n0_2
import oj0.p_2
import pj0.b_2
import subscription.plans.ui.PlanViewMode
import app.profile.injection.CustomerSupportItem
import app.profile.injection.EarnClickAction
import app.profile.injection.EarnProfileItem
import app.profile.injection.InjectableFragment
import app.profile.injection.ProfileBindingComponent
import app.profile.injection.ProfileHeaderState
import app.profile.injection.ProfileHeaderStateImpl
import app.profile.injection.ProfileItemClickAction
import app.profile.injection.KycLoadingReset as ProfileLoader
import app.profile.injection.ResultErrorMapper as ProfileRequestMapper
import app.profile.injection.ProfileResultCombiner
import app.profile.injection.ProfileStateReducer as ProfileResultHandler
import app.profile.injection.ProfileViewModel
import app.profile.injection.ProfileViewModel2
import app.profile.injection.PromoCodeClickAction
import app.profile.injection.PromoCodeProfileItem
import app.profile.injection.PromoCodeResultComparator
import app.profile.injection.ProfileScreenTracker as RefreshCompletionHandler
import app.profile.injection.ThrowableToResultMapper
import reactive.loadWithTimeout
import app.resources.ResourceProvider
import app.subscription2.PlanKind
import intercom.IntercomNavigator
import app.vignettes.history.AppUtils

class ProfileFragment : InjectableFragment() {
    /**
     * Added as an observer of the view lifecycle in onViewCreated, and its stateRequestObserver
     * receives errorMessageLive, so it must be set before onViewCreated runs.
     */
    lateinit var daldaLixManager: DaldaLixManager
    /**
     * Both view models are built from this factory in onViewCreated; reading a lateinit before it
     * is assigned throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onViewCreated, yet the result callbacks registered in onCreate also call
     * loadProfile on it, so they depend on onViewCreated having already run.
     */
    lateinit var viewModel: ProfileViewModel2
    /**
     * Supplies the texts for the promo-code, earn and support rows; captions for the KYC card come
     * from profileViewModel.resourceManager instead.
     */
    lateinit var resourceManager: ResourceProvider
    lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>
    lateinit var intercomNavigator: IntercomNavigator

    /**
     * None of these launchers' callbacks touch the view; each one that fires reloads with the same
     * flags, refresh false, soft true, network true and init true.
     */
    lateinit var promoCodeLauncher: ActivityResultLauncher<Unit>
    lateinit var requirementsLauncher: ActivityResultLauncher<RequirementsItem>
    lateinit var plansLauncher: ActivityResultLauncher<Unit>
    lateinit var moreDetailsLauncher: ActivityResultLauncher<Unit>

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Registering in onCreate keeps to the AndroidX rule that result launchers be registered
        // before the fragment reaches STARTED; registering later throws.
        super.onCreate(savedInstanceState)
        // Reloads only for a non-null result; a null result leaves the profile as it is.
        promoCodeLauncher = registerForActivityResult(PromoCodeActivity.promoCodeContract) { item ->
            if (item != null) {
                viewModel.loadProfile(refresh = false, soft = true, network = true, init = true)
            }
        }
        // Unlike the promo-code callback, the result is ignored and every return triggers a
        // reload.
        requirementsLauncher = registerForActivityResult(PromoCodeRequirementsActivity.requirementsContract) { _ ->
            viewModel.loadProfile(refresh = false, soft = true, network = true, init = true)
        }
        // Builds its contract inline: the Unit input is ignored, the intent always opens
        // PlansActivity in UPGRADE mode, and the returned ActivityResult is not inspected.
        plansLauncher = registerForActivityResult<Unit, androidx.activity.result.ActivityResult>(activityresult.LambdaResultContract<Unit> { context, input -> PlansActivity.Launcher.createIntent(context, PlanViewMode.UPGRADE) }) { _ ->
            viewModel.loadProfile(refresh = false, soft = true, network = true, init = true)
        }
        // Same pattern for MoreDetailsActivity, with an explicit intent built from the context the
        // contract receives.
        moreDetailsLauncher = registerForActivityResult<Unit, androidx.activity.result.ActivityResult>(LambdaResultContract({ ctx: android.content.Context, _: Unit ->
            val intent = Intent(ctx, MoreDetailsActivity::class.java)
            intent
        })) { _ ->
            viewModel.loadProfile(refresh = false, soft = true, network = true, init = true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it to container; ProfileBindingComponent is passed as the binding component for this
        // inflation.
        val binding: ScrollFormBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_profile,
            container,
            false,
            ProfileBindingComponent
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models come from the same factory with this fragment as owner, so they outlive
        // the view and are reused when the view is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel2::class.java]
        val profileViewModel = ViewModelProvider(this, viewModelFactory)[ProfileViewModel::class.java]

        // If no ScrollFormBinding is obtained, setup stops here and no observers, loading chain,
        // first load or listener are set up for this view.
        val binding = m2_2.l(this) as ScrollFormBinding? ?: return
        // Tied to the view lifecycle rather than the fragment's, so it follows each view's
        // creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(daldaLixManager)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The included general-info section binds to the other view model, which holds the
        // caption, switch and visibility values filled in below.
        binding.generalInfo.setViewModel(profileViewModel)

        // The event value is ignored; each emission logs the plan-details event first, then opens
        // the plans screen, whose return triggers a reload.
        profileViewModel.navigateEvent.observe(viewLifecycleOwner, Observer {
            analyticsLogger.writeLog(LogFactory.namedLog("Premium Plan Details Screen Seen", PremiumPlanDetailsSeenAnalyticsLog))
            plansLauncher.launch(Unit)
        })

        // Each emission opens the more-details screen; the reload happens in moreDetailsLauncher's
        // callback when it returns.
        profileViewModel.mutableRefreshEvent.observe(viewLifecycleOwner, Observer {
            moreDetailsLauncher.launch(Unit)
        })

        // When isResubmission is true, key-skip-occupation is added to the KYC intent; either way
        // the verify-profile event is logged before the activity starts.
        profileViewModel.dialogEvent.observe(viewLifecycleOwner, Observer { isResubmission ->
            analyticsLogger.writeLog(LogFactory.namedLog("Verify Your Profile", VerifyProfileTappedAnalyticsLog))
            Intent(context, KYCActivity::class.java).also {
                if (isResubmission) {
                    it.putExtra("key-skip-occupation", true)
                }
                startActivity(it)
            }
        })

        // Maps each profile emission onto profileViewModel fields; a field that a branch does not
        // assign keeps whatever an earlier emission left.
        viewModel.profileStateLive.observe(viewLifecycleOwner, Observer { info ->
            val viewModelResources = profileViewModel.resourceManager
            profileViewModel.generalInfoItem = info
            // A null name falls back to the generic profile-details title.
            profileViewModel.mutableHeading.value = info.name ?: viewModelResources.getString(R.string.profile_details)

            // Null when there is no plan; otherwise the plan title and monthly fee are combined,
            // with an empty title when toTitleKey gives no key for the plan code.
            profileViewModel.mutableBody.value = info.plan?.let {
                viewModelResources.getString(R.string.subscription_plan_title_and_price,
                        AppUtils.toTitleKey(it.code)?.let { key -> viewModelResources.getString(key) } ?: "",
                        viewModelResources.getString(R.string.plan_fee_per_month, it.price.formatDefault()))
            }

            // Reset to visible on every emission, so within one emission only the PAID branch
            // below can hide the card.
            profileViewModel.mutableVisible.value = true

            val kycInfo = info.kycInfo
            // Statuses not listed reach the empty else and keep the previous caption and switch.
            when (kycInfo.status) {
                // Verification in progress gets its caption with the switch off; promo text is
                // left unchanged.
                KYCStatus.VERIFICATION_REQUESTED -> {
                    profileViewModel.mutableCaption.value = viewModelResources.getString(R.string.kyc_required_subtitle_verification_in_process)
                    profileViewModel.mutableSwitchOn.value = false
                }
                KYCStatus.VERIFICATION_FAILED, KYCStatus.NOT_VERIFIED -> {
                    profileViewModel.mutableCaption.value = viewModelResources.getString(R.string.profile_info_verify_description)
                    profileViewModel.mutableSwitchOn.value = true
                    profileViewModel.mutablePromoText.value = viewModelResources.getString(R.string.verify_now)
                }
                KYCStatus.VERIFICATION_EXPIRED -> {
                    profileViewModel.mutableCaption.value = viewModelResources.getString(R.string.profile_info_revoked_verification_subtitle)
                    profileViewModel.mutableSwitchOn.value = true
                    profileViewModel.mutablePromoText.value = viewModelResources.getString(R.string.button_continue)
                }
                // Checks run in priority order: expired ID without a verification expiry date,
                // then ID near expiry, then verification near expiry, then the plan-based default.
                KYCStatus.VERIFIED -> {
                    if (kycInfo.identityDocument?.status == KYCIdentityDocumentStatus.EXPIRED && kycInfo.verificationExpirationDate == null) {
                        profileViewModel.mutableCaption.value = viewModelResources.getString(R.string.profile_info_id_expired_subtitle)
                        profileViewModel.mutableSwitchOn.value = true
                        profileViewModel.mutablePromoText.value = viewModelResources.getString(R.string.button_continue)
                    } else if (kycInfo.identityDocument?.nearExpirationDate == true) {
                        // Days from today to the ID's expiry date: a date ten days ahead gives 10
                        // and picks the plural form for 10, a missing date gives 0, and a past
                        // date gives a negative count.
                        val expiresIn = kycInfo.identityDocument?.expirationDate?.let {
                            java.time.LocalDate.now().until(it, java.time.temporal.ChronoUnit.DAYS).toInt()
                        } ?: 0
                        profileViewModel.mutableCaption.value = viewModelResources.getQuantityString(R.plurals.profile_info_id_expiring_subtitle, expiresIn, expiresIn)
                        // Only this branch and the PAID branch set enabled to false; FREE sets it
                        // true and the others leave it alone.
                        profileViewModel.mutableEnabled.value = false
                        profileViewModel.mutableSwitchOn.value = true
                        profileViewModel.mutablePromoText.value = viewModelResources.getString(R.string.button_continue)
                    } else if (kycInfo.verificationNearExpiration) {
                        // Same day count, taken from the verification expiry date instead of the
                        // ID's.
                        val expiresIn = kycInfo.verificationExpirationDate?.let {
                            java.time.LocalDate.now().until(it, java.time.temporal.ChronoUnit.DAYS).toInt()
                        } ?: 0
                        profileViewModel.mutableCaption.value = viewModelResources.getQuantityString(R.plurals.profile_info_revoking_verification_subtitle, expiresIn, expiresIn)
                        profileViewModel.mutableSwitchOn.value = true
                        profileViewModel.mutablePromoText.value = viewModelResources.getString(R.string.button_continue)
                    } else {
                        profileViewModel.mutableSwitchOn.value = false
                        // A missing plan or any other plan type changes nothing beyond the switch
                        // being turned off.
                        when (info.plan?.type) {
                            PlanKind.FREE -> {
                                profileViewModel.mutableCaption.value = viewModelResources.getString(R.string.profile_info_upgrade_subscription_plan_description)
                                profileViewModel.mutableEnabled.value = true
                            }
                            PlanKind.PAID -> {
                                // A verified PAID user with nothing expiring gets the card hidden,
                                // overriding the true set earlier in this emission.
                                profileViewModel.mutableVisible.value = false
                                profileViewModel.mutableEnabled.value = false
                            }
                            else -> {
                            }
                        }
                    }
                }
                else -> { }
            }

            // Written after the captions, so an observer of the status sees that emission's
            // caption already in place.
            profileViewModel.mutableKycStatus.value = kycInfo.status
        })

        // Errors go straight to daldaLixManager's observer rather than being handled in this
        // fragment.
        viewModel.errorMessageLive.observe(viewLifecycleOwner, daldaLixManager.stateRequestObserver)

        // Each emission walks the items and creates or updates a row in contentLayout; items
        // matching none of the three cases are skipped.
        viewModel.promoCodeItemsLive.observe(viewLifecycleOwner, Observer { items ->
            items.forEach { item ->
                when {
                    // Matched by equality, not type; the item's label serves as the view tag for
                    // finding an existing row.
                    item == CustomerSupportItem -> {
                        val tapHandler = ContactUsTapHandler(this@ProfileFragment)
                        val llItems = binding.contentLayout
                        // A row already tagged with this label is reused with its existing state,
                        // so repeated emissions update rows in place instead of adding duplicates.
                        var itemBinding = m2_2.k(llItems.findViewWithTag<View>(item.getLabel())) as ItemInfoBinding?
                        val itemState: ProfileHeaderState = itemBinding?.viewModel ?: ProfileHeaderStateImpl()
                        // Only a new row gets a click action, built from the item of the emission
                        // that created it.
                        if (itemBinding == null) {
                            val click = ProfileItemClickAction(
                                container = llItems,
                                item = item,
                                onContactUsTap = tapHandler
                            )
                            itemBinding = bindActionItem(
                                fragment = this@ProfileFragment,
                                label = item.getLabel(),
                                layout = llItems,
                                stateProvider = itemState,
                                clickAction = click
                            )
                        }
                        // Stores the latest item under a keyed tag, which is separate from the
                        // plain label tag used for lookup.
                        itemBinding.root.setTag(R.id.tag_profile_item, item)
                        // Texts go through the state object, so reused and new rows are updated
                        // the same way.
                        itemState.update(
                            icon = item.getIcon(),
                            title = resourceManager.getString(R.string.more_support_button_label),
                            subtitle = resourceManager.getString(R.string.contact_support_working_hours),
                            action = resourceManager.getString(R.string.contact_support_action_text)
                        )
                    }
                    // Same find-or-create sequence, with EarnClickAction as the click.
                    item is EarnProfileItem -> {
                        val llItems = binding.contentLayout
                        var itemBinding = m2_2.k(llItems.findViewWithTag<View>(item.getLabel())) as ItemInfoBinding?
                        val itemState: ProfileHeaderState = itemBinding?.viewModel ?: ProfileHeaderStateImpl()
                        if (itemBinding == null) {
                            val click = EarnClickAction(llItems, item, this@ProfileFragment)
                            itemBinding = bindActionItem(
                                fragment = this@ProfileFragment,
                                label = item.getLabel(),
                                layout = llItems,
                                stateProvider = itemState,
                                clickAction = click
                            )
                        }
                        itemBinding.root.setTag(R.id.tag_profile_item, item)
                        // Subtitle is the formatted referral bonus followed by the referral-bonus
                        // label.
                        itemState.update(
                            icon = item.getIcon(),
                            title = resourceManager.getString(R.string.referral_code_tab_title),
                            subtitle = "${item.profileEarn.referralBonusAmount.formatDefault()} ${resourceManager.getString(R.string.transaction_details_title_referral_bonus)}",
                            action = resourceManager.getString(R.string.referral_code_action_text)
                        )
                    }
                    // Same sequence again with PromoCodeClickAction; subtitle and action depend on
                    // the promo-code state.
                    item is PromoCodeProfileItem -> {
                        val llItems = binding.contentLayout
                        var itemBinding = m2_2.k(llItems.findViewWithTag<View>(item.getLabel())) as ItemInfoBinding?
                        val itemState: ProfileHeaderState = itemBinding?.viewModel ?: ProfileHeaderStateImpl()
                        if (itemBinding == null) {
                            val click = PromoCodeClickAction(llItems, item, this@ProfileFragment)
                            itemBinding = bindActionItem(
                                fragment = this@ProfileFragment,
                                label = item.getLabel(),
                                layout = llItems,
                                stateProvider = itemState,
                                clickAction = click
                            )
                        }
                        itemBinding.root.setTag(R.id.tag_profile_item, item)
                        var subtitle: String
                        var action: String
                        // The when covers all three states, which the compiler needs before
                        // subtitle and action can be read.
                        when (item.profilePromoCode.state) {
                            PromoCodeState.AVAILABLE -> {
                                subtitle = resourceManager.getString(R.string.promo_code_subtitle_text)
                                action = resourceManager.getString(R.string.promo_code_action_add_now)
                            }
                            PromoCodeState.PENDING -> {
                                subtitle = resourceManager.getString(R.string.promo_code_subtitle_text)
                                action = resourceManager.getString(R.string.promo_code_action_pending_actions)
                            }
                            // A null amount yields an empty value inside the awarded-amount text.
                            PromoCodeState.RECEIVED -> {
                                subtitle = resourceManager.getString(R.string.earn_subtitle_awarded_amount,
                                        item.profilePromoCode.amount?.formatDefault() ?: "")
                                action = resourceManager.getString(R.string.promo_code_action_reward_redeemed)
                            }
                        }
                        itemState.update(
                            icon = item.getIcon(),
                            title = resourceManager.getString(R.string.transaction_details_title_promo_code),
                            subtitle = subtitle,
                            action = action
                        )
                    }
                }
            }
        })

        // Profile loading pipeline; its subscriptions are disposed when the view is destroyed
        val profileRequests = h0_2(viewModel.profileResults, ProfileRequestMapper())
        // Joins the mapped profile results with promoCodeResults through ProfileResultCombiner,
        // adapted to a two-argument function.
        val combinedProfile = g_2.j(profileRequests, viewModel.promoCodeResults, BiFunctionAdapter(ProfileResultCombiner as (Either<*, *>, Either<*, *>) -> Either<*, *>, 2))
        // loadWithTimeout receives the view model's container and a ProfileLoader built for this
        // view model.
        val loadedProfile = loadWithTimeout(combinedProfile, viewModel.container, ProfileLoader(viewModel))
        val observedProfile = k_2(loadedProfile, PromoCodeResultComparator()).x(a_2.a())
        // Results reach ProfileResultHandler for this view model, with ThrowableToResultMapper
        // given to n0_2 and f0_2.INSTANCE as the second callback; the returned handle goes to
        // disposeInOnCleared.
        viewModel.disposeInOnCleared(
            n0_2(observedProfile, ThrowableToResultMapper).B(ProfileResultHandler(viewModel) as (Either<*, *>) -> Unit, f0_2.INSTANCE)
        )
        // A second chain on profileResults feeds RefreshCompletionHandler; its observer is
        // subscribed first and then handed to disposeInOnCleared.
        val refreshCompletion = p_2(viewModel.profileResults)
        val refreshObserver = b_2(RefreshCompletionHandler(viewModel)::invoke)
        refreshCompletion.a(refreshObserver)
        viewModel.disposeInOnCleared(refreshObserver)
        // Started after both chains are subscribed; this first load uses refresh true, soft false
        // and init false, unlike the reloads after another screen returns.
        viewModel.loadProfile(refresh = true, soft = false, network = true, init = false)
        // Uses the same key and listener as the removal in onDestroyView; a mismatch would leave
        // the listener registered.
        viewModel.notificationDispatcher.register("kyc2-verification-result", viewModel.kycResultListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // What onViewCreated set up goes with the view, so a recreated view does not add a second set.
        viewModel.dispose()
        // Matches the register call in onViewCreated, so the next view's registration does not
        // stack on this one.
        viewModel.notificationDispatcher.removeListener("kyc2-verification-result", viewModel.kycResultListener)
    }

    companion object {
        const val defaultOffset = 0
    }
}
