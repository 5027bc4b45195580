/*
 * Shows the details screen for one reward. It builds the view binding by hand from the inflated
 * layout, takes the reward from the launching intent, and fills texts, images and buttons
 * according to the reward's type. When the intent carries only a reward id, the reward is
 * requested from the view model's repository, and the result goes to handlers constructed with
 * this activity. Opening a reward also removes its entry from a stored set of pending voucher
 * promos and, when one was pending, logs analytics events. bindReward and showSecondaryActions
 * read binding, so onCreate must assign it before either runs.
 */
package com.galnobex.ui.save.rewards.details

import android.melon.com.database.entity.rewards.RewardItemType
import android.melon.com.database.entity.rewards.RewardsEntity
import android.melon.com.database.entity.rewards.SubscriptionStatus
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.m2_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import analytics.events.AnalyticsLogger
import analytics.events.RewardPromptTappedEvent

import binding.BindingUtils as ViewBindingUtils

import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.GsonBuilder
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.transaction.RewardEntityDeserializer
import com.galnobex.ui.customview.CheckboxTextView
import com.galnobex.ui.payment.custom_view.ContactPhotoView
import com.galnobex.webview.WebViewLauncherFactory

import androidx.core.content.ContextCompat

import currency.Currency2

import app.databinding.ContactRowBinding

import livedata.LiveDataUtils

import app.rewards.PostErrorFunction
import app.rewards.PostErrorReceiver
import app.rewards.RewardDetailsSuccessHandler
import rewards.RewardsBaseActivity
import app.rewards.RewardsSaveArgs
import app.rewards.RewardsSaveHandler

import app.ui.rewards.RewardsType

import app.settings2.AppPreferences
import app.settings2.ViewExtensions.formatMoney
import app.settings2.ViewExtensions.setDelayedClickListener

import viewmodel.ViewModelFactory as ViewModelFactoryAdapter

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.HashSet

class RewardDetailsActivity : RewardsBaseActivity() {

    /**
     * Registered as a lifecycle observer in onCreate, so it receives this activity's lifecycle
     * events from then on.
     */
    lateinit var lesDisplayer: LoadingErrorSuccessDisplayer
    /**
     * Assigned in onCreate from the looked-up views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactRowBinding
    /**
     * Set only when the intent has a rewardsType extra; otherwise it stays null.
     */
    var rewardsType: RewardsType? = null

    /**
     * Built on first access through a factory given this activity; ViewModelProvider then returns
     * the same instance for this activity across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelFactoryAdapter(RewardDetailsViewModelFactory(this))
        ).get(RewardsSaveArgs::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.activity_rewards_details, null, false)

        // Fails with the id's resource name when the layout lacks a required view
        fun requireView(id: Int): View =
            ViewBindingUtils.findChildViewById(id, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Each lookup throws at once if the view is missing, and each cast throws if it has
        // another type, so a layout change fails here rather than later.
        val btTake = requireView(R.id.btTake) as Button
        val btnSecondary = requireView(R.id.btnSecondary) as Button
        val btnSecondaryDivider = requireView(R.id.btnSecondaryDivider)
        val cbTermsAndConditionsAgreement = requireView(R.id.cbTermsAndConditionsAgreement) as CheckboxTextView
        val ibBack = requireView(R.id.ibBack) as ImageButton
        val itemCashback = requireView(R.id.itemCashback) as CardView
        val ivLogo = requireView(R.id.ivLogo) as ContactPhotoView
        val ivRewardType = requireView(R.id.ivRewardType) as ImageView
        val progressBar = requireView(R.id.progressBar) as LinearProgressIndicator
        // Required by the layout, but not kept in the binding
        requireView(R.id.tvCashback) as TextView
        val tvCashbackRest = requireView(R.id.tvCashbackRest) as TextView
        val tvCashbackRestSummary = requireView(R.id.tvCashbackRestSummary) as TextView
        val tvCollected = requireView(R.id.tvCollected) as TextView
        val tvCollectedAmountInfo = requireView(R.id.tvCollectedAmountInfo) as TextView
        val tvExpiryDate = requireView(R.id.tvExpiryDate) as TextView
        val tvInfo = requireView(R.id.tvInfo) as TextView
        val tvInfoSecondary = requireView(R.id.tvInfoSecondary) as TextView
        val tvLimit = requireView(R.id.tvLimit) as TextView
        val tvPrimary = requireView(R.id.tvPrimary) as TextView
        val tvSecondary = requireView(R.id.tvSecondary) as TextView

        // The layout root must be a ConstraintLayout; the cast throws otherwise.
        val layout = rootView as ConstraintLayout
        // Arguments are positional and follow the constructor's order, so any change to the
        // binding's views must be mirrored here.
        binding = ContactRowBinding(
            layout, btTake, btnSecondary, btnSecondaryDivider, cbTermsAndConditionsAgreement,
            ibBack, itemCashback, ivLogo, ivRewardType, progressBar, tvCashbackRest,
            tvCashbackRestSummary, tvCollected, tvCollectedAmountInfo, tvExpiryDate, tvInfo,
            tvInfoSecondary, tvLimit, tvPrimary, tvSecondary
        )
        setContentView(layout)

        lesDisplayer = LoadingErrorSuccessDisplayer(this, supportFragmentManager)
        lifecycle.addObserver(lesDisplayer)

        // as? yields null both when the extra is absent and when it holds another type.
        val newItem = intent.getSerializableExtra("item") as? RewardsEntity
        val rewardsTypeExtra = intent.getSerializableExtra("rewardsType")
        // Unlike the item, an extra that is present but of another type throws ClassCastException.
        if (rewardsTypeExtra != null)
            rewardsType = rewardsTypeExtra as RewardsType

        binding.closeButton.setOnClickListener {
            onBackPressed()
        }

        val rewardId = intent.getStringExtra("rewardId")
        // Does nothing for a null item; in the id-only case the screen is left to the observer
        // registered below.
        bindReward(newItem)

        // Three cases: an item in the extras is bound and its prompt handled; no item and no id
        // closes the screen; an id alone starts a request by id.
        if (newItem != null)
            showRewardPrompt(newItem.rewardId)
        else if (rewardId.isNullOrEmpty())
            onBackPressed()
        else {
            // The caching repository gets a shared network error handler that posts to
            // genericErrors; the result is mapped through RewardsSaveHandler and observed with
            // this activity as lifecycle owner.
            val repository = viewModel.repository.withCaching()
            val genericErrors = viewModel.genericErrors
            LiveDataUtils.map(
                repository.withCommonNetworkErrorHandler(PostErrorFunction(genericErrors))
                    .getRewardsById(rewardId),
                RewardsSaveHandler(viewModel)
            ).observe(this,
                Observer(RewardDetailsSuccessHandler(this))
            )
            // Runs right after the request is set up, without waiting for its result, because it
            // needs only the id.
            showRewardPrompt(rewardId)
        }
    }

    private fun showRewardPrompt(rewardId: String?) {
        // A null or empty id ends here, so no promo is removed and nothing is logged.
        if (TextUtils.isEmpty(rewardId)) {
            return
        }

        val appPreferences = AppPreferences(this)
        val voucherRewards = appPreferences.voucherRewards
        // Stays null when no voucher list is stored, which also blocks the analytics below.
        var voucherReward: RewardsEntity? = null
        var found = false
        if (voucherRewards != null) {
            // firstOrNull gives null when a stored list exists but holds no entry
            // with this id.
            voucherReward = voucherRewards.firstOrNull { it.rewardId == rewardId }
        }

        // Each element is a JSON-encoded RewardsEntity.
        val voucherPromosSet =
            appPreferences.preferences.getStringSet("voucherPromosToShow", null)
        if (voucherPromosSet != null && !voucherPromosSet.isEmpty()) {

            val builder = GsonBuilder()
            // The custom deserializer is registered for RewardsEntity, so fromJson below goes
            // through it.
            builder.registerTypeAdapter(RewardsEntity::class.java, RewardEntityDeserializer())
            val gson = builder.create()

            // A fresh set is written back because SharedPreferences does not allow changing the
            // set it returns.
            val newSet = HashSet<String>()
            for (s in voucherPromosSet) {
                val reward = gson.fromJson(s, RewardsEntity::class.java)
                // Keeps only the entries for other rewards. Entries that parse to null or lack an
                // id are dropped too, and that also shrinks the set.
                if (reward != null && !TextUtils.isEmpty(reward.rewardId) && reward.rewardId != rewardId) {
                    newSet.add(s)
                }
            }

            // Writes even when nothing changed; apply stores the change asynchronously.
            val editor = appPreferences.preferences.edit()
            editor.putStringSet("voucherPromosToShow", newSet)
            editor.apply()
            // The promo for this reward was pending and has now been removed
            found = newSet.size < voucherPromosSet.size
        }

        // Logs only when a pending promo was removed and the stored voucher list holds this id;
        // merchant.name!! throws if the name is null.
        if (found && voucherReward != null) {
            AnalyticsLogger.logEvent(
                RewardPromptTappedEvent(
                    voucherReward.merchant.name!!,
                    voucherReward.amount
                )
            )
            // Records a count increment plus first and last tap timestamps alongside the event
            // above.
            AnalyticsLogger.logValue("Reward Prompt Tapped Count", 1.0)
            AnalyticsLogger.logTimestamped("First Time Reward Prompt Tapped", false)
            AnalyticsLogger.logTimestamped("Last Time Reward Prompt Tapped", false)
        }
    }

    fun bindReward(reward: RewardsEntity?) {
        // A null reward returns without touching any view.
        if (reward == null) return

        val type = reward.type
        var primary: String? = null
        var secondary: String? = null
        var detail: String? = null
        var extra: String? = null
        var label: String? = null

        val merchant = reward.merchant
        val currency = Currency2.valueOf(reward.currency)
        val paid = Money.of(BigDecimal.valueOf(reward.amount), currency)
        val paidFormatted = formatMoney(paid)
        val limit = reward.limit
        // A limit that is null, zero or negative counts as no limit, so limitFormatted stays null
        // and cashback rewards take the no-limit branch.
        val limitMoney = if (limit != null && limit > 0) {
            Money.of(BigDecimal.valueOf(limit), currency)
        } else {
            null
        }
        val limitFormatted = if (limitMoney != null) {
            formatMoney(limitMoney)
        } else {
            null
        }

        // A null logo gives Uri.EMPTY. A logo path that exists as a local file is loaded from
        // disk; otherwise the value is turned into a Uri after passing through m2_2.c.
        binding.contactPhoto.showRetailerPhoto(
            Glide.with(this),
            if (merchant.logo == null) {
                Uri.EMPTY
            } else {
                val logoFile = File(merchant.logo!!)
                if (logoFile.exists()) {
                    Uri.fromFile(logoFile)
                } else {
                    Uri.parse(m2_2.c(merchant.logo!!))
                }
            },
            merchant.name
        )
        // Only vouchers and the two cashback types are handled; any other type leaves every text
        // null.
        when (type) {
            RewardItemType.VOUCHER -> {
                primary = getString(R.string.voucher_for_text, paidFormatted)
                // Vouchers without a SUBSCRIBED status show the terms agreement flow; subscribed
                // ones show details and secondary actions.
                if (reward.subscriptionStatus != SubscriptionStatus.SUBSCRIBED) {
                    secondary = getString(R.string.rewardsTAndCInfoSecondary)

                    val tAndCText = getString(R.string.rewardsTermsAndConditions)

                    binding.checkboxText.setTermsText(
                        merchant.name,
                        tAndCText,
                        merchant.gettAndCURL()
                    )
                    // Each toggle of the checkbox enables or disables the primary button to match.
                    binding.checkboxText.setCheckBoxCheckedListener { isChecked ->
                        binding.primaryButton.isEnabled = isChecked
                    }

                    // The click checks the box again before calling acceptTermsAndConditions, and
                    // SubscriptionStateHandler receives the reward and this activity to handle the
                    // response.
                    setDelayedClickListener(500, binding.primaryButton) {
                        if (binding.checkboxText.isChecked) {
                            viewModel.repository
                                .withCommonNetworkErrorHandler(PostErrorReceiver(viewModel.genericErrors))
                                .acceptTermsAndConditions(merchant.merchantId)
                                .observe(this@RewardDetailsActivity, Observer(SubscriptionStateHandler(
                                    reward, this@RewardDetailsActivity
                                )))
                        }
                    }
                } else {
                    // Subscribed vouchers get the limit-based texts only when a limit above zero
                    // exists; either way showSecondaryActions removes the terms checkbox and
                    // primary button.
                    if (!TextUtils.isEmpty(limitFormatted)) {
                        secondary = getString(R.string.rewardsDetailsVoucherSecondary, limitFormatted)
                        detail = getString(R.string.rewardsDetailsInfo, paidFormatted)
                        extra = getString(R.string.rewardsDetailsInfoSecondary, merchant.name)
                    }
                    showSecondaryActions()
                }
                // Reorders the stored year-month-day date into day.month.year for the label; a
                // date not in that pattern makes parse throw.
                val inFormat = SimpleDateFormat("yyyy-MM-dd")
                val inDate = inFormat.parse(reward.expirationDate)
                val formatter = SimpleDateFormat("dd.MM.yyyy")
                val outDate = formatter.format(inDate)
                label = getString(R.string.rewardsVoucherSecondary, outDate)
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_rewards_voucher_image)
                if (drawable != null) {
                    binding.iconImage.setImageDrawable(drawable)
                }
                // The same listener is set in both branches: it opens the merchant's terms URL in
                // a web view and does nothing when the URL is empty.
                setDelayedClickListener(500, binding.secondaryButton) {
                    if (merchant != null && !TextUtils.isEmpty(merchant.gettAndCURL())) {
                        val uri = merchant.gettAndCURL()
                        WebViewLauncherFactory.create(uri)
                            .launch(this)
                    }
                }
            }
            RewardItemType.CUSTOM_CASHBACK,
            RewardItemType.CASHBACK -> {
                // toInt truncates the rate, so 7.9 is shown as "7%".
                primary = getString(R.string.rewardsCashbackPrimary, "${reward.rate.toInt()}%", merchant.name)
                if (TextUtils.isEmpty(limitFormatted)) {
                    secondary = getString(R.string.rewardsDetailsCashbackNoLimitSecondary)
                    detail = getString(R.string.rewardsDetailsNoLimitInfo, paidFormatted)
                    extra = getString(R.string.rewardsDetailsNoLimitInfoSecondary, merchant.name)
                } else {
                    // Compared as doubles so that zero with any BigDecimal scale, such as 0.00,
                    // counts as empty; BigDecimal.equals would treat the scales as different.
                    if (paid.value.toDouble() == BigDecimal.ZERO.toDouble()) {
                        secondary = getString(R.string.rewardsCasbackEmptyStateSecondary)
                        // The empty state restyles the two views that receive the secondary and
                        // detail texts at the end of this method.
                        binding.extraTextFour.setTextColor(ContextCompat.getColor(this, R.color.accent))
                        binding.extraTextFour.setTextAppearance(this, R.style.TextAppearance_Phyre_FontFamily_Medium)
                        binding.valueText.setTextColor(ContextCompat.getColor(this, R.color.grey500))
                        detail = if (!TextUtils.isEmpty(limitFormatted)) {
                            getString(R.string.rewardsCashbackEmptyStateInfo, limitFormatted)
                        } else null
                    } else {
                        secondary = getString(R.string.rewardsDetailsCashbackSecondary, limitFormatted)

                        val redeemedAmount = reward.redeemedAmount
                        // The collected-amount line appears only when something has been redeemed.
                        val paidOut = if (redeemedAmount > 0.0) {
                            Money.of(BigDecimal.valueOf(redeemedAmount), currency)
                        } else {
                            null
                        }
                        val paidOutFormatted = if (paidOut != null) formatMoney(paidOut) else null
                        if (!TextUtils.isEmpty(paidOutFormatted)) {
                            val paidOutInfo =
                                getString(R.string.rewardsTransactionDetailsCollectedInfo, paidOutFormatted)
                            binding.detailText.text = paidOutInfo
                            binding.detailText.visibility = View.VISIBLE
                        }

                        // Reaching this point means limitFormatted was set, which happens only for
                        // a limit above zero, so the division below never divides by zero.
                        if (limit != null) {

                            val amountLeft = limit - paid.value.toDouble()
                            // Rounds down. Paid 37.5 of a limit of 50 gives 3750 / 50 = 75, and
                            // 37.99 of 50 gives 75.98, which is shown as 75.
                            val percentSaved = paid.value.multiply(100.toBigDecimal())
                                .divide(limit.toBigDecimal(), RoundingMode.DOWN).toInt()
                            binding.progressBar.progress = percentSaved

                            val amountText = getString(
                                R.string.rewardsDetailsCollected,
                                paidFormatted
                            )
                            binding.amountText.text = amountText


                            val maxText = getString(R.string.rewardsCashbackSolveVelPrimarySecond, limitFormatted)
                            binding.extraTextTwo.text = maxText

                            val titleInfoText: String
                            val subTitleText: String
                            // With a limit of 50 and 20 paid, 30 is left and the rest text shows
                            // it. Paying 50 or more leaves 0 or less and shows the no-limit info
                            // instead. amountLeft reaches the limit here only for a negative paid
                            // value, because zero took the empty-state branch.
                            if (amountLeft <= 0 || amountLeft >= limit) {
                                titleInfoText = getString(R.string.rewardsDetailsNoLimitInfo, paidFormatted)
                                subTitleText = getString(
                                    R.string.transactionDetailsRewardsCashbackSecondary,
                                    merchant.name
                                )
                            } else {
                                val amountRestFormatted =
                                    formatMoney(Money.of(BigDecimal.valueOf(amountLeft), currency))
                                titleInfoText = getString(
                                    R.string.rewardsDetailsNoLimitRest,
                                    amountRestFormatted
                                )
                                subTitleText = getString(R.string.rewardsDetailsNoLimitRestSummary, merchant.name)
                            }
                            binding.titleText.text = titleInfoText
                            binding.subtitleText.text = subTitleText
                            binding.titleText.visibility = View.VISIBLE
                            binding.subtitleText.visibility = View.VISIBLE
                            // Shows the progress card and hides the type icon while keeping its
                            // space in the layout.
                            binding.cardContainer.visibility = View.VISIBLE
                            binding.iconImage.visibility = View.INVISIBLE
                        }
                    }

                }
                // Must run before the check below, which hides the divider and secondary button
                // again when the merchant has no terms URL.
                showSecondaryActions()
                if (TextUtils.isEmpty(merchant.gettAndCURL())) {
                    binding.divider.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                }
                val drawable = ContextCompat.getDrawable(this, R.drawable.ic_rewards_cashback_image)
                if (drawable != null) {
                    binding.iconImage.setImageDrawable(drawable)
                }
                setDelayedClickListener(500, binding.secondaryButton) {
                    if (merchant != null && !TextUtils.isEmpty(merchant.gettAndCURL())) {
                        val uri = merchant.gettAndCURL()
                        WebViewLauncherFactory.create(uri)
                            .launch(this)
                    }
                }
            }
        }
        // label is set only for vouchers, so cashback rewards clear labelText. The detail and
        // extra views are only ever made visible here, never hidden, so they keep their layout
        // visibility when empty.
        binding.extraTextThree.text = primary
        binding.extraTextFour.text = secondary
        binding.labelText.text = label
        if (!TextUtils.isEmpty(detail)) {
            binding.valueText.text = detail
            binding.valueText.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(extra)) {
            binding.extraTextOne.text = extra
            binding.extraTextOne.visibility = View.VISIBLE
        }
    }

    /**
     * Used for subscribed vouchers and all cashback rewards: it removes the terms agreement
     * controls and shows the secondary button with its divider.
     */
    fun showSecondaryActions() {
        binding.checkboxText.visibility = View.GONE
        binding.primaryButton.visibility = View.GONE
        binding.divider.visibility = View.VISIBLE
        binding.secondaryButton.visibility = View.VISIBLE
    }
}
