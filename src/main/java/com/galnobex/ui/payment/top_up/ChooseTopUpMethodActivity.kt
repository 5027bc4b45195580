/*
 * Builds a screen that lists top-up methods. onCreate inflates the layout and requests the
 * configuration on the main thread. It passes the configuration's BrivaTec and credits flags to
 * showTopUpMethods, or false for both when the request fails. showTopUpMethods picks one of two
 * layouts by the intent extra fromTopupNoFees: an animated panel with two buttons, or a card row
 * followed by optional cash-terminal and credits rows plus a balance subscription. Both
 * subscriptions go into one CompositeDisposable, which onDestroy clears.
 */
package com.galnobex.ui.payment.top_up

import topup.BankTransferOptionAction
import topup.CardPaymentAction
import topup.BrivaTecAction
import topup.CreditsAction
import topup.ErrorMapper
import actions.TopUpBaseActivity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.wallet.balance.BalanceFlowProvider
import binding.inflateAndBind
import com.airbnb.lottie.LottieAnimationView
import com.galnobex.R
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import configuration.GetConfigurationUseCase
import databinding.ItemTopupMethodCashterminalBinding
import databinding.ItemTopupMethodCreditCardBinding
import databinding.ItemTopupMethodCreditsBinding
import app.databinding.ToolbarLayoutBinding
import disposables.CompositeDisposable
import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import javax.inject.Inject
import logging.AppLogger
import app.fragment2.ClickRouter
import reactive.Adapters
import app.resources.ResourceProvider
import gpay.migration.ErrorConsumer
import gpay.migration.OnErrorReturnSource
import scheduling.Schedulers
import app.settings2.setDelayedClickListener
import app.settings2.setSafeClickListener
import util.ViewFinder

class ChooseTopUpMethodActivity : TopUpBaseActivity() {

    /**
     * Holds the configuration subscription and, in the list layout, the balance subscription, so
     * that both stop together when the activity is destroyed.
     */
    val disposables = CompositeDisposable()

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var getConfigurationUseCase: GetConfigurationUseCase

    @Inject
    lateinit var getPrimaryWalletBalanceUseCase: BalanceFlowProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binder: ToolbarLayoutBinding =
            inflateAndBind(this, R.layout.activity_choose_topup_method)

        // Errors of the configuration request are turned into Either.Left values
        disposables.add(
            OnErrorReturnSource(
                getConfigurationUseCase
                    .getConfiguration(false)
                    .observeOn(Schedulers.mainThread()),
                Adapters.FunctionAdapter { throwable: Throwable ->
                    Either.Left(PreferencesFlowMapper.toError(AppLogger, throwable, throwable, null))
                },
            )
                .subscribe(
                    { configuration: Either<ApiError<*>, ConfigurationModel> ->
                        val success = configuration as? Either.Right<*>
                        // A Right carries the ConfigurationModel, and its two flags decide whether
                        // the BrivaTec and credits rows are added.
                        if (success != null) {
                            val model = success.value as ConfigurationModel
                            showTopUpMethods(
                                binder,
                                model.brivatecEnabled,
                                model.creditsEnabled,
                            )
                        }
                        val failure = configuration as? Either.Left<*>
                        if (failure != null) {
                            ConsumableResult<Any>()
                            failure.value as ApiError<*>
                            // A failed configuration still builds the screen: with both flags
                            // false the list layout shows only the card row, and the animated
                            // layout is unchanged because it ignores both flags.
                            showTopUpMethods(binder, false, false)
                        }
                    },
                    ErrorConsumer.INSTANCE,
                )
        )

        binder.toolbar.setNavigationOnClickListener(ClickRouter(this, 7))
    }

    override fun onDestroy() {
        // The subscriptions are disposed before the base class tears down, so no further result
        // reaches views of a destroyed activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Declared as an extension on the activity inside the companion, so the body reads intent,
         * layoutInflater and the injected fields of the receiving instance. Those fields are
         * lateinit, so the list branch throws UninitializedPropertyAccessException if it runs
         * before injection.
         */
        fun ChooseTopUpMethodActivity.showTopUpMethods(
            binder: ToolbarLayoutBinding,
            isBrivaTecEnabled: Boolean,
            isCreditsEnabled: Boolean,
        ) {
            // Each branch assigns this view once, and the last step attaches CardPaymentAction to
            // it: the primary button in the animated layout, or the card row otherwise.
            val bankTransferView: View?

            if (intent.getBooleanExtra("fromTopupNoFees", false)) {
                // Inflated without attaching, so every required child is checked before the panel
                // is added, and a missing view throws before the screen changes.
                val view =
                    layoutInflater.inflate(R.layout.view_choose_animated_topup_method, binder.layout, false)

                // The animated layout must contain all of these views
                fun requireChildView(id: Int): View =
                    ViewFinder.findChildView(id, view)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(id)
                        )

                // A missing child throws NullPointerException with the resource name. Both text
                // views are only checked for, not kept.
                val primaryButton = requireChildView(R.id.btPrimary) as Button
                val secondaryButton = requireChildView(R.id.btSecondary) as Button
                val imageViewAnimation = requireChildView(R.id.image_view_animation) as LottieAnimationView
                requireChildView(R.id.tvSubtitle) as TextView
                requireChildView(R.id.tvTitle) as TextView
                // The panel's root must be a ConstraintLayout, and any other root type fails this
                // cast with ClassCastException.
                val layout = view as ConstraintLayout
                imageViewAnimation.playAnimation()
                binder.layout.addView(layout)
                // Only the animated layout hides the toolbar title; the list layout keeps it.
                binder.titleView.visibility = View.GONE
                bankTransferView = primaryButton
                // The secondary button chooses the bank transfer, as the bank transfer row does.
                secondaryButton.setDelayedClickListener(500) { BankTransferOptionAction(this, binder).choose() }
            } else {
                // The card row is always the first row of the list layout and is the view that
                // receives CardPaymentAction.
                val cardBinding =
                    ItemTopupMethodCreditCardBinding.inflate(layoutInflater, binder.layout, false)
                        .apply {
                            secondLabel.text = resourceManager.getString(R.string.choose_top_up_method_card_title)
                            firstLabel.text = resourceManager.getString(R.string.choose_top_up_method_card_subtitle)
                        }

                binder.layout.addView(cardBinding.root)
                bankTransferView = cardBinding.root
                // Errors of the balance request are turned into Either.Left values
                disposables.add(
                    OnErrorReturnSource(
                        getPrimaryWalletBalanceUseCase.balanceFlow(false)
                            .observeOn(Schedulers.mainThread()),
                        Adapters.FunctionAdapter(ErrorMapper),
                    )
                        .subscribe(BankTransferOptionAction(this, binder)::invoke, ErrorConsumer.INSTANCE)
                )

                // Optional rows follow the card row in a fixed order, BrivaTec before credits. For
                // example, flags true and false give the card row then the cash-terminal row,
                // while false and false leave the card row alone.
                if (isBrivaTecEnabled) {
                    val brivaTecBinding =
                        ItemTopupMethodCashterminalBinding.inflate(layoutInflater, binder.layout, false)
                            .apply {
                                secondLabel.text = resourceManager.getString(R.string.top_up_brivatec_type)
                                // The cash-terminal row reuses the card subtitle string as its
                                // first label.
                                firstLabel.text = resourceManager.getString(R.string.choose_top_up_method_card_subtitle)
                            }

                    binder.layout.addView(brivaTecBinding.root)
                    brivaTecBinding.root.setSafeClickListener(BrivaTecAction(this))
                }

                if (isCreditsEnabled) {
                    val creditBinding =
                        ItemTopupMethodCreditsBinding.inflate(layoutInflater, binder.layout, false)
                            .apply {
                                secondText.text = resourceManager.getString(R.string.more_credits_label)
                                firstText.text = resourceManager.getString(R.string.top_up_method_credit_subtitle)
                            }
                    binder.layout.addView(creditBinding.root)
                    creditBinding.root.setSafeClickListener(CreditsAction(this))
                }
            }

            // Runs for both layouts, passing 500 as the delay argument, the same value the
            // secondary button uses.
            bankTransferView?.setDelayedClickListener(500, CardPaymentAction(this))
        }

    }
}
