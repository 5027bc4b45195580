/*
 * Shows the user's referral promo code screen and logs analytics around it. On view creation, a
 * cached referral code fetch drives the loading, error and content states. Its result goes through
 * showPromoCode, which either shows the locked layout or, for an unlocked code, subscribes to the
 * profile stream through the view model. The view model's observeProfile output then builds the
 * link card, lays it out under the subtitle with a ConstraintSet, and wires the learn more, invite
 * and share buttons. Sharing goes through shareReferralLink, which reuses a stored link or asks
 * Branch for a short URL; request code 2 permission results open the contacts invite screen, and
 * request code 33 results log a finished share.
 */
package com.galnobex.ui.referrals.referral_code

import analytics.events.AnalyticsLogger
import analytics.events.EarnScreenInitiatedEvent
import analytics.events.FirstTimeEarnScreenInitiated
import analytics.events.FirstTimeInviteFriendViaLinkFinishedProperty
import analytics.events.FirstTimeInviteFriendViaLinkStartedProperty
import analytics.events.InviteFriendViaLinkFinishedEvent
import analytics.events.InviteFriendViaLinkStartedEvent
import analytics.events.LastTimeEarnScreenInitiatedTappedProperty
import analytics.events.LastTimeInviteFriendViaLinkFinished
import analytics.events.LastTimeInviteFriendViaLinkStarted
import analytics.events.ScanInputType
import analytics.events.ShareSource
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import app.callbacks2.ReferralLinkCallback
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network_2.response.PromoCodeInfo
import com.galnobex.network_2.response.PromoCodeStatus
import com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity
import dialogs.PermissionDeniedDialog
import dialogs.RationaleDialog
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import permissions.PermissionHelper
import domain.profile.ProfileFlowProvider
import reactive.ErrorConsumer
import app.referral2.ErrorToResultMapper
import app.referral2.PostErrorReference as GenericErrorPoster
import app.referral2.InviteFriendsAction
import app.referral2.OpenLearnMoreAction
import app.referral2.PromoCodeResultHandler
import app.referral2.PromoCodeViewModel
import app.referral2.PromoResultMapper
import referral.ReferralBaseFragment
import app.referral2.ReferralLinkBinder
import app.referral2.ShareReferralAction
import app.resource.Status2 as Status
import app.settings2.AppPreferences
import app.settings2.ViewExtensions
import factory.ContactlessProfileFactory

class ReferralCodeFragment : ReferralBaseFragment() {

    /**
     * Must be set before viewModel is first read, since the lazy factory reads it and an unset
     * lateinit property throws.
     */
    @Inject lateinit var getUserProfileUseCase: ProfileFlowProvider

    /**
     * Built on first access and kept by ViewModelProvider for this fragment, so the same instance
     * and its subscriptions outlive the view; the factory lambda runs only when no stored instance
     * exists.
     */
    private val viewModel: PromoCodeViewModel by lazy {
        val factory = ContactlessProfileFactory {
            PromoCodeViewModel(
                PhyreRepository,
                getUserProfileUseCase
            )
        }
        ViewModelProvider(this, factory).get(
            PromoCodeViewModel::class.java
        )
    }

    /**
     * Per fragment instance and not saved in state, so a recreated fragment logs the earn screen
     * impression again.
     */
    private var impressionSent = false

    /**
     * The currently added link card, kept so the next profile emission removes it before adding
     * its replacement instead of stacking cards.
     */
    private var linkView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every fragment creation, including after recreation, so the count and both
        // properties are logged each time.
        AnalyticsLogger.logValue("Earn Screen Initiated Count", 1.0)
        AnalyticsLogger.logProperty(FirstTimeEarnScreenInitiated(), true)
        AnalyticsLogger.logProperty(LastTimeEarnScreenInitiatedTappedProperty(), false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Read before the request code check; false after a denial typically means the system no
        // longer shows the prompt, which selects the denied dialog below.
        val showRationale = shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS) ||
                shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS)
        // Only request code 2 is handled, and both contacts permissions must be held to continue.
        if (requestCode == 2) {
            if (PermissionHelper.hasPermissions(
                    context,
                    arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                )
            ) {
                val activity = requireActivity()
                // Started from the activity, so the result for request code 13 is delivered to the
                // activity's onActivityResult rather than this fragment's.
                activity.startActivityForResult(
                    Intent(activity, InviteFriendsReferralCodeActivity::class.java),
                    13
                )
            } else if (showRationale) {
                RationaleDialog(requireActivity()).show()
            } else {
                PermissionDeniedDialog(requireActivity()).show()
            }
        }
    }

    private fun showPromoCode(info: PromoCodeInfo?) {
        // The impression is logged once per fragment instance, and only for non-null info. It is
        // Code only for UNLOCKED, and Empty for any other status.
        if (!impressionSent && info != null) {
            val status = info?.status
            var type = ScanInputType.Empty
            if (status == PromoCodeStatus.UNLOCKED) {
                type = ScanInputType.Code
            }
            AnalyticsLogger.logEvent(EarnScreenInitiatedEvent(type))
            impressionSent = true
        }
        if (info != null) {
            // A null status is handled like LOCKED; any other status leaves the views as the fetch
            // result showed them.
            when (info.status) {
                PromoCodeStatus.UNLOCKED -> {
                    val model = viewModel
                    // Disposed when the view model is cleared, not when the view is destroyed;
                    // each profile item is mapped to a result, an upstream error is turned into
                    // one last result, and PromoCodeResultHandler receives each on the main thread
                    // together with info.
                    model.disposeInOnCleared(
                        model.getUserProfileUseCase.observeProfile()
                            .map(PromoResultMapper()::invoke)
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(ErrorToResultMapper::invoke)
                            .subscribe(PromoCodeResultHandler(model, info)::invoke, ErrorConsumer)
                    )
                }
                PromoCodeStatus.LOCKED, null -> {
                    titleText.text = getString(R.string.unlock_promo_title)
                    subtitleText.text = getString(R.string.unlock_promo_subtitle)
                    animationView.setAnimation(R.raw.heart_in_box_anim)
                    animationView.playAnimation()
                    ViewExtensions.hide(shareLinkButton)
                    ViewExtensions.hide(inviteButton)
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Common network errors are posted to genericErrors, which the observer further down
        // displays; observing with viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.repository.withCaching()
            .withCommonNetworkErrorHandler(GenericErrorPoster(viewModel.genericErrors))
            .getReferralCodeInfo()
            .observe(viewLifecycleOwner, Observer { resource ->
                if (resource == null) return@Observer
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Animates the visibility changes inside linkContainer with the default
                        // transition.
                        TransitionManager.beginDelayedTransition(linkContainer, null)
                        ViewExtensions.show(titleText)
                        ViewExtensions.show(subtitleText)
                        ViewExtensions.show(shareLinkButton)
                        ViewExtensions.show(shareLinkButton)
                        ViewExtensions.show(inviteButton)
                        ViewExtensions.show(animationView)
                        ViewExtensions.hide(loadingView.value as View)
                        // Content views are shown first, so showPromoCode can hide the share and
                        // invite buttons again for a locked code.
                        showPromoCode(resource.data)
                    }
                    Status.ERROR -> {
                        // Only the spinner is hidden here; the content views keep whatever
                        // visibility the last LOADING or SUCCESS result left.
                        ViewExtensions.hide(loadingView.value as View)
                        Toast.makeText(
                            activity,
                            "There is error with fetching referral code!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    Status.LOADING -> {
                        TransitionManager.beginDelayedTransition(linkContainer, null)
                        ViewExtensions.hide(titleText)
                        ViewExtensions.hide(subtitleText)
                        ViewExtensions.hide(shareLinkButton)
                        ViewExtensions.hide(shareLinkButton)
                        ViewExtensions.hide(inviteButton)
                        ViewExtensions.hide(animationView)
                        ViewExtensions.show(loadingView.value as View)
                    }
                }
            })

        // Each emission is destructured into the promo info and the sender's first name and
        // rebuilds the whole link card.
        viewModel.observeProfile.observe(viewLifecycleOwner) { (promoInfo, firstName) ->
            val rewardString = promoInfo.rewardString
            val promoCode: String = promoInfo.promoCode ?: ""
            // Inflated with linkContainer for layout params but not attached, so it is added below
            // only after the previous card is removed.
            val content =
                LayoutInflater.from(activity).inflate(
                    R.layout.view_referral_code,
                    linkContainer,
                    false
                )
            content.findViewById<TextView>(R.id.tvLinkLabel).setText(getString(R.string.own_promo_personal_link))
            // Binds the link into the new card; the callback may run at once with a stored link or
            // later when Branch returns a short URL.
            shareReferralLink(
                requireContext(),
                firstName ?: "",
                promoCode,
                ReferralLinkBinder(content, this)
            )
            val set = ConstraintSet()
            linkView?.let { linkContainer.removeView(it) }
            linkView = content
            linkContainer.addView(content)
            // Cloned after addView so the set includes the new card alongside the container's
            // existing children.
            set.clone(linkContainer)
            // 3 and 4 are ConstraintSet.TOP and BOTTOM: the card's top sits on the subtitle's
            // bottom with no margin.
            set.connect(content.id, 3, subtitleText.id, 4, 0)
            // The margin is 24 dp converted to pixels on the 160 dpi baseline; at 480 dpi this is
            // 480 / 160 * 24 = 72 px between the card's bottom and the animation's top.
            set.connect(
                animationView.id,
                3,
                content.id,
                4,
                (GalnoBex.instance.resources.displayMetrics.densityDpi.toFloat() / 160.0f * 24.0f).toInt()
            )
            val id2 = content.id
            val id3 = linkContainer.id
            set.centerHorizontally(id2, id3)
            set.applyTo(linkContainer)
            val viewMore: TextView = content.findViewById(R.id.text_view_learn_more)
            val paint = viewMore.paintFlags
            // OR adds underlining while keeping the flags already set on the text.
            viewMore.paintFlags = paint or Paint.UNDERLINE_TEXT_FLAG
            ViewExtensions.setDelayedClickListener(500, viewMore, OpenLearnMoreAction(this))
            titleText.text = getString(R.string.own_promo_title)
            // rewardString fills both format arguments of own_promo_subtitle.
            subtitleText.text = getString(R.string.own_promo_subtitle, rewardString, rewardString)
            animationView.setAnimation(R.raw.eligible_referral)
            animationView.playAnimation()
            ViewExtensions.setDelayedClickListener(500, inviteButton, InviteFriendsAction(this))
            inviteButton.text = getString(R.string.button_title_invite_friend)
            ViewExtensions.setDelayedClickListener(500, shareLinkButton) {
                // This call passes the nullable firstName as is, while the card binding above
                // passed an empty string for null; the started events below are logged once the
                // call returns, which may be before any Branch link arrives.
                shareReferralLink(requireContext(), firstName, promoCode, ShareReferralAction(this, rewardString))
                AnalyticsLogger.logEvent(InviteFriendViaLinkStartedEvent(ShareSource.Referral))
                AnalyticsLogger.logValue("Invite Friend Via Link Started Count", 1.0)
                AnalyticsLogger.logProperty(FirstTimeInviteFriendViaLinkStartedProperty(), true)
                AnalyticsLogger.logProperty(LastTimeInviteFriendViaLinkStarted(), false)
            }
            shareLinkButton.text = getString(R.string.button_title_share_link)
        }

        // Shows the locked layout before any fetch result is delivered. No impression is logged
        // for null info, so the one impression comes from the fetch result.
        showPromoCode(null)

        // Null values are skipped; any other error goes to lesDisplayer.
        viewModel.genericErrors.observe(viewLifecycleOwner, Observer { error ->
            if (error != null) {
                lesDisplayer.showError(error)
            }
        })

        // Bottom padding of 48 dp in pixels on the same 160 dpi baseline, for example 96 px at 320
        // dpi.
        linkContainer.setPadding(0, 0, 0,
            (GalnoBex.instance.resources.displayMetrics.densityDpi.toFloat() / 160.0f * 48.0f).toInt())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Logs for any resultCode that comes back with request code 33.
        if (requestCode == 33) {
            AnalyticsLogger.logEvent(InviteFriendViaLinkFinishedEvent())
            AnalyticsLogger.logValue("Invite Friend Via Link Finished Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimeInviteFriendViaLinkFinishedProperty(), true)
            AnalyticsLogger.logProperty(LastTimeInviteFriendViaLinkFinished(), false)
            AnalyticsLogger.logPropertyValue(AnalyticsLogger.NamedProperty("Referred Friend"), false)
        }
    }

    companion object {

        // Reuses the stored link when it already carries this code, otherwise builds a new Branch link.
        @JvmStatic
        fun shareReferralLink(context: Context, senderName: String?, referralCode: String, callback: (String) -> Unit) {
            // The stored link is matched by substring, so any saved link whose text contains this
            // code is reused.
            val defaultPreferences = AppPreferences().preferences
            val contains = defaultPreferences.getString("referral_link", null)
            if (contains == null || !contains.contains(referralCode)) {
                val contentMetadata = ContentMetadata()
                contentMetadata.addCustomMetadata("action", "share_code")
                contentMetadata.addCustomMetadata("code", referralCode)
                contentMetadata.addCustomMetadata("sender_name", senderName)
                // Short URL generation is asynchronous; ReferralLinkCallback receives callback,
                // context and referralCode, and the return below keeps the stored link path from
                // also calling back.
                BranchUniversalObject()
                    .setCanonicalIdentifier("referral code")
                    .setTitle(context.getString(R.string.shareReferalCodeLinkTitle))
                    .setContentImageUrl(context.getString(R.string.makeQrCodeContentImageUrl))
                    .setContentMetadata(contentMetadata)
                    .generateShortUrl(context,
                        LinkProperties()
                            .setChannel("sharing")
                            .setCampaign(referralCode),
                        ReferralLinkCallback(callback, context, referralCode))
                return
            }
            // With a matching stored link, callback runs synchronously on the caller's thread
            // before this method returns.
            callback.invoke(contains)
        }
    }
}
