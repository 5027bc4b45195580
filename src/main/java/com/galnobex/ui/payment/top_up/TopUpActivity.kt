/*
 * Shows the top-up screen as tabbed payment pages and provides the intents and launch helpers that
 * open it. On create it injects its dependencies, logs top-up analytics and wires the tab layout
 * to the view pager. It then subscribes to the latest KYC info, configuration and wallet balance
 * together. Each successful emission either builds a TopUpPagerAdapter from the methods allowed
 * for a verified user, or sends any other user to KYCActivity and closes. The subscription is kept
 * in sourcesSubscription and disposed in onDestroy, and callers choose the preset amount and
 * opening tab through intent extras that onCreate reads.
 */
package com.galnobex.ui.payment.top_up

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.datastore.preferences.protobuf.n_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.transition.TransitionManager
import com.google.android.material.tabs.TabLayout
import com.galnobex.R
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import io.reactivex.rxjava3.disposables.Disposable
import analytics.events.AnalyticsLogger
import analytics.events.AnalyticsEvent as CustomEvent
import analytics.events.EventDate
import analytics.events.FirstTimeTopUpInitiatedProperty
import analytics.events.LastTimeTopUpInitiatedEvent
import analytics.events.TopUpInitiatedEvent
import app.analytics.screens.ScreenName
import app.analytics.screens.TopUpInitiatedValue
import app.binding.inflateAndBind
import app.databinding.TabToolbarBinding
import app.either2.Either
import app.either2.zip
import app.either2.zipWith
import app.settings2.hideKeyboard
import app.telemetry.LogSink
import app.ui.BankTransferCurrencies
import app.wallet.balance.BalanceFlowProvider
import base.BaseActivity
import configuration.GetConfigurationUseCase
import app.contract.ResultContract
import features.TopUpTabs.Companion.ENABLED
import kyc2.KycInfoUseCase
import logging.AppLogger
import gpay.migration.ErrorConsumer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import analytics3.AnalyticsEvent
import java.io.Serializable
import javax.inject.Inject

/**
 * Besides BaseActivity, it implements GeneratedComponentManager by delegating to an
 * ActivityComponentManager that is built on the first request and reused for every later call.
 */
class TopUpActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    // The cash page is a Hilt fragment: it takes its graph from the activity's.
    private val componentManager by lazy { dagger.hilt.android.internal.managers.ActivityComponentManager(this) }
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    @Inject
    internal lateinit var getKycStatusUseCase: KycInfoUseCase
    @Inject
    internal lateinit var getConfigurationUseCase: GetConfigurationUseCase
    @Inject
    internal lateinit var getPrimaryWalletBalanceUseCase: BalanceFlowProvider
    @Inject
    internal lateinit var analyticsTracker: LogSink<AnalyticsEvent, n_2>

    /**
     * Set in onCreate before anything reads it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabToolbarBinding
    // The kyc, configuration and balance subscription; disposed when the screen is destroyed.
    private var sourcesSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the use-case fields are filled before
        // super.onCreate recreates any saved fragments.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)

        // Inflates activity_top_up into binding, whose toolbar, tab layout, pager and container
        // the rest of onCreate uses.
        binding = inflateAndBind(R.layout.activity_top_up)
        binding.toolbar.setupTopUp(this)
        binding.toolbar.showHomeAsUp = true

        // The extra must hold the name of a ScreenName constant, because valueOf throws
        // IllegalArgumentException for any other string; a missing extra leaves startedFrom null.
        val startedFrom = intent.extras?.getString("STARTED_FROM")
            ?.let { ScreenName.valueOf(it) }

        // Runs each time onCreate runs, so every creation logs the event, the first-time and
        // last-time properties, and a count value of 1.0.
        AnalyticsLogger.logEvent(TopUpInitiatedEvent())
        AnalyticsLogger.logString("Top Up Finished")
        val firstTimeTopUpInitiated = FirstTimeTopUpInitiatedProperty()
        AnalyticsLogger.logProperty(firstTimeTopUpInitiated, true)
        AnalyticsLogger.logPropertyValue(firstTimeTopUpInitiated, true)
        val lastTimeTopUpInitiated = LastTimeTopUpInitiatedEvent()
        AnalyticsLogger.logProperty(lastTimeTopUpInitiated, false)
        AnalyticsLogger.logPropertyValue(lastTimeTopUpInitiated, false)
        AnalyticsLogger.logValue("Top Ups Initiated Count", 1.0)

        // The extra property is added only for a known starting screen whose value is non-null.
        startedFrom?.value?.also {
            AnalyticsLogger.logPropertyValue(TopUpInitiatedValue(it), false)
        }

        binding.viewPager.apply {
            // Keeps two pages on each side of the current one, so with at most three methods every
            // page stays created while switching tabs.
            offscreenPageLimit = 2
            // setupWithViewPager takes the tab titles from the pager adapter and rebuilds the tabs
            // when the adapter set later in the subscription arrives.
            binding.tabLayout.setupWithViewPager(this)

            // ENABLED decides both whether the container is shown and whether selecting a tab
            // moves the tab strip; when it is false, the container keeps its layout visibility.
            if (ENABLED)
                binding.container.visibility = View.VISIBLE

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // nop
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // nop
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 1) {// Clicking on "Bank Transfer" tab
                        // Hides the keyboard before the bank-transfer page shows and logs the tap
                        // together with an EventDate.
                        hideKeyboard()
                        AnalyticsLogger.logEvent(
                            CustomEvent(
                                "Top Up Via Bank Account Tapped",
                                mapOf("date_top_up_via_bank_account_tapped" to EventDate())
                            )
                        )
                    }
                    if (ENABLED) {
                        // Starting a delayed transition before applying the new constraints
                        // animates the strip from its old place instead of jumping it.
                        TransitionManager.beginDelayedTransition(binding.container)
                        val constraintSet = ConstraintSet()
                        // Cloning copies the container's current constraints, so only the tab
                        // layout's start and end links change below.
                        constraintSet.clone(binding.container)

                        // Align the tabs to the start, center or end depending on the selected tab
                        when (tab.position) {
                            0 -> {
                                constraintSet.connect(
                                    binding.tabLayout.id,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                // Clearing END is needed because selecting position 1 left both
                                // sides linked, which would keep the strip centred.
                                constraintSet.clear(binding.tabLayout.id, ConstraintSet.END)
                            }
                            // Linking both sides to the parent centres the strip.
                            1 -> {
                                constraintSet.connect(
                                    binding.tabLayout.id,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START
                                )
                                constraintSet.connect(
                                    binding.tabLayout.id,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                            }
                            else -> {
                                constraintSet.connect(
                                    binding.tabLayout.id,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END
                                )
                                // Clearing START removes the link left by positions 0 and 1, so
                                // the strip sits at the end.
                                constraintSet.clear(binding.tabLayout.id, ConstraintSet.START)
                            }
                        }

                        // Without applyTo, the edited clone would change nothing on screen.
                        constraintSet.applyTo(binding.container)
                    }
                }

            })
        }

        // combineLatest waits until all three sources have emitted, then reruns the block on each
        // later emission using the latest values of the others. Results are observed on the main
        // thread because the subscriber edits views and starts activities. Anything that is not a
        // Right triple is ignored by the subscriber, including the Left that onErrorReturn builds
        // from an upstream error. After such an error, onErrorReturn emits that Left and
        // completes, so no further updates arrive.
        sourcesSubscription = Flowable.combineLatest(
                getKycStatusUseCase.observeDefaultInfo(),
                getConfigurationUseCase.getConfiguration(false),
                getPrimaryWalletBalanceUseCase.balanceFlow(false)
        ) { either1, either12, either3 ->
            either1.zip(either12).zipWith(either3) { (kycInfo, configuration), balance ->
                Triple(kycInfo, configuration, balance)
            }
        }.observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { throwable ->
                    Either.Left(
                        PreferencesFlowMapper.logErrorAndWrap(
                            AppLogger,
                            throwable,
                            throwable,
                            null
                        )
                    )
                }.subscribe({
                    (it as? Either.Right<Triple<KYCInfo, ConfigurationModel, Money>>)?.let { right ->
                        val kycInfo = right.value.first
                        val configuration = right.value.second
                        val balance = right.value.third

                        // Only VERIFIED shows the payment pages, and every other status opens KYC
                        // and finishes this screen.
                        when (kycInfo.status) {
                            KYCStatus.VERIFIED -> {
                                // Card always comes first, bank transfer follows unless the
                                // balance currency is in the unsupported set, and cash is added
                                // last when the configuration flag is on. For example, an
                                // unsupported currency with the flag on gives [CARD, CASH].
                                val paymentMethods = buildList {
                                    add(TopUpPagerAdapter.PaymentMethod.CARD)

                                    if (!BankTransferCurrencies.unsupportedCurrencies.contains(balance.currency))
                                        add(TopUpPagerAdapter.PaymentMethod.BANK_TRANSFER)

                                    if (configuration.brivatecEnabled)
                                        add(TopUpPagerAdapter.PaymentMethod.CASH)
                                }

                                // With one method, such as only CARD, the strip is gone and the
                                // pager shows that page alone.
                                binding.tabLayout.visibility = if (paymentMethods.size > 1) View.VISIBLE else View.GONE

                                // A new adapter is built on each verified emission, such as a
                                // balance update, and intent.extras goes to the card page as its
                                // arguments.
                                val adapter = TopUpPagerAdapter(supportFragmentManager, paymentMethods, intent.extras, this)

                                binding.viewPager.apply {
                                    // Replacing the adapter makes the tab layout rebuild its tabs,
                                    // so the selection below runs against the new set.
                                    this.adapter = adapter
                                    // The bank-transfer flag is checked before the cash flag, so
                                    // when both are true tab 1 is chosen. getTabAt returns null
                                    // for a missing index, and the ?. then skips the selection.
                                    // This runs on every emission, so a later update selects the
                                    // requested tab again.
                                    if (intent.getBooleanExtra("OPEN_BANK_TRANSFER", false)) {
                                        binding.tabLayout.getTabAt(1)?.select()
                                    } else if (intent.getBooleanExtra("OPEN_BRIVATEC_TOPUP", false)) {
                                        binding.tabLayout.getTabAt(2)?.select()
                                    } else {
                                        binding.tabLayout.getTabAt(0)?.select()
                                    }
                                }
                            }
                            else -> {
                                // The KYC screen is told where it was started from, and finish
                                // removes this screen so that back from KYC does not return here.
                                val kycActivity = Intent(this, KYCActivity::class.java)
                                kycActivity.putExtra(
                                    "key-kyc-started-from",
                                    "Top Up"
                                )

                                startActivity(kycActivity)
                                finish()
                            }
                        }
                    }
                }, ErrorConsumer.INSTANCE)


    }

    override fun onDestroy() {
        // Disposing before super stops the subscription from touching binding or starting KYC
        // after the activity is gone, and the ?. covers a destroy that happens before the
        // subscription was made.
        sourcesSubscription?.dispose()
        super.onDestroy()
    }

    /**
     * A null amount means no preset amount is passed.
     */
    data class Input(val amount: Money? = null, val openBankTransfer: Boolean = false)

    /**
     * The output is Unit, because parseResult ignores both the result code and the intent.
     */
    class TopUpContract : ResultContract<Input, Unit>() {
        override fun createIntent(context: Context, input: Input): Intent {
            // buildIntent always sets the cash flag to false and stores no no-fees value.
            return buildIntent(context, input.amount, input.openBankTransfer)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            // nop
        }

        /** Opens the top-up screen from the fragment, its result coming back under screenToLaunch. */
        fun launch(source: Fragment, screenToLaunch: Int) = launchFromFragment(source, screenToLaunch)
    }

    /**
     * Every launcher writes the same four extras; onCreate reads the two tab flags, and the whole
     * extras bundle is passed on to the card page.
     */
    companion object Navigator {
        val topUpContract = TopUpContract()

        fun launchFromFragment(
            fragment: Fragment,
            requestCode: Int,
            defaultAmount: Money? = null,
            openBankTransfer: Boolean = false,
            openBrivaTecTopUp: Boolean = false,
            fromTopUpNoFees: Boolean? = null
        ) {
            // A fragment with no context, such as one already detached, launches nothing and
            // reports no error.
            fragment.context?.let { ctx ->
                val intent = Intent(ctx, TopUpActivity::class.java).apply {
                    putExtra("EXTRA_TOPUP_AMOUNT", defaultAmount)
                    putExtra("OPEN_BANK_TRANSFER", openBankTransfer)
                    putExtra("OPEN_BRIVATEC_TOPUP", openBrivaTecTopUp)
                    // A nullable Boolean matches only the Serializable overload, so the value is
                    // stored boxed and a null stays null.
                    putExtra("EXTRA_FROM_TOPUP_NOFEES", fromTopUpNoFees)
                }

                // Starting from the fragment delivers the result to that fragment's
                // onActivityResult under requestCode.
                fragment.startActivityForResult(intent, requestCode)
            }
        }

        fun launchFromActivity(
            activity: FragmentActivity,
            requestCode: Int,
            defaultAmount: Money? = null,
            openBankTransfer: Boolean? = false,
            openBrivaTecTopUp: Boolean = false,
            fromTopUpNoFees: Boolean? = null
        ) {
            val intent = Intent(activity, TopUpActivity::class.java).apply {
                putExtra("EXTRA_TOPUP_AMOUNT", defaultAmount)
                putExtra("OPEN_BANK_TRANSFER", openBankTransfer)
                putExtra("OPEN_BRIVATEC_TOPUP", openBrivaTecTopUp)
                putExtra("EXTRA_FROM_TOPUP_NOFEES", fromTopUpNoFees)
            }

            // The result arrives in the activity's onActivityResult under requestCode.
            return activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Builds the intent without starting it, for TopUpContract or for any caller that launches
         * it itself.
         */
        fun buildIntent(context: Context, defaultAmount: Money? = null, openBankTransfer: Boolean = false): Intent {
            return Intent(context, TopUpActivity::class.java).apply {
                putExtra("EXTRA_TOPUP_AMOUNT", defaultAmount)
                putExtra("OPEN_BANK_TRANSFER", openBankTransfer)
                putExtra("OPEN_BRIVATEC_TOPUP", false)
                // The cast selects the Serializable overload of putExtra, so an explicit null is
                // stored under the no-fees key.
                putExtra("EXTRA_FROM_TOPUP_NOFEES", null as Serializable?)
            }
        }
    }
}
