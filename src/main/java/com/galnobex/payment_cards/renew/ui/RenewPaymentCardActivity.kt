/*
 * Renews a digital or virtual payment card: it shows a loading fragment, requests the renewal
 * through the view model's repositories, and swaps an error or success fragment into the same
 * container as the view model's events arrive. The loading flag blocks back presses while a
 * request runs. After recreation the flag is rebuilt from whether the fragment tagged
 * "generic-state" is still present. The view model's renewRequested marker lets the request start
 * only once per view model. A support-failed event opens the messenger and closes the screen.
 */
package com.galnobex.payment_cards.renew.ui

import android.app.Activity
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import binding.inflateAndBind
import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.core.daldalix.GenericErrorFragment
import com.galnobex.core.daldalix.LoadingFragment
import com.galnobex.core.daldalix.SuccessStateBuilder
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorConsumer
import extras.currentIntent
import extras.requireIntent
import intercom.IntercomNavigator
import javax.inject.Inject
import logging.AppLogger
import renew.BaseRenewActivity
import app.renew.CloseClickListener
import app.renew.ContactSupportViewModel
import app.renew.OnRequestFailure as DigitalCardRenewError
import app.renew.OnRequestError as DigitalCardRenewFailed
import app.renew.OnCardDataSuccess as DigitalCardRenewed
import app.renew.RenewActionClickListener
import app.renew.RenewSubmitClickListener
import app.renew.OnRequestFailure as VirtualCardRenewError
import app.renew.OnRequestError as VirtualCardRenewFailed
import app.renew.OnCardDataReceived as VirtualCardRenewed
import app.resources.ResourceProvider
import result.EmptyCompletionHandler
import result.EmptyResultHandler
import app.rx.result.ResultObserver
import schedulers.UiSchedulers

@AndroidEntryPoint
class RenewPaymentCardActivity : BaseRenewActivity() {

    private var loading: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    lateinit var viewModel: ContactSupportViewModel

    override fun onBackPressed() {
        // Back presses are ignored while a request is pending, so the user stays until an error or
        // success fragment clears the flag.
        if (loading) return
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateAndBind<ViewDataBinding>(R.layout.activity_renew_digitization_card)
        if (savedInstanceState == null) {
            showLoading()
        } else {
            // Only the loading fragment is added with this tag, so after recreation the flag is
            // true only while that fragment still shows; the error and success fragments have no
            // tag.
            loading = supportFragmentManager.findFragmentByTag("generic-state") != null
        }
        // If the card-type extra is missing or is not a CardType, onCreate returns here, so no
        // view model is set up and no request is made.
        val type = requireIntent(this).getSerializableExtra("extra-card-type") as? PaymentCardDataResponse.CardType
            ?: return
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactSupportViewModel::class.java)
        // On an error event, loading is cleared and the container's content is replaced with an
        // error fragment offering retry and contact-support buttons.
        viewModel.supportErrorEvent.observe(this) { _ ->
            loading = false
            val errorDialog = ErrorDialogBuilder(this).apply {
                applyDefaults()
                setPrimaryMessageRes(R.string.prompt_renewing_card_error_title)
                setPrimaryButtonTextRes(R.string.try_again)
                primaryListener = RenewActionClickListener(this@RenewPaymentCardActivity)
                setSecondaryButtonTextRes(R.string.global_btn_contact_support)
                secondaryListener = RenewSubmitClickListener(this@RenewPaymentCardActivity)
            }
            // The builder's applyTo is given the new fragment, which copies the dialog settings
            // onto it.
            val errorFragment = GenericErrorFragment().apply(errorDialog::applyTo)
            supportFragmentManager.commit {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                val idRes = R.id.fcvDaldaLix
                errorFragment.let { replace(idRes, it) }
            }
        }
        // RESULT_OK is set before the type is checked; the PHYSICAL branch overrides it with
        // RESULT_CANCELED.
        viewModel.supportSentEvent.observe(this) { _ ->
            loading = false
            setResult(Activity.RESULT_OK)
            val titleRes = when (type) {
                PaymentCardDataResponse.CardType.DIGITAL -> {
                    R.string.activate_payments_activated_title
                }

                PaymentCardDataResponse.CardType.VIRTUAL -> {
                    R.string.renew_virtual_card_success_title
                }

                PaymentCardDataResponse.CardType.PHYSICAL -> {
                    setResult(Activity.RESULT_CANCELED)
                    AppLogger.getInstance().report(IllegalStateException("Attempt to renew physical card"))
                    finish()
                    // Leaving the observer here skips building the success fragment, because the
                    // activity is already finishing.
                    return@observe
                }
            }
            val dialog = SuccessStateBuilder(this).apply {
                setPrimaryMessageRes(titleRes)
                setPrimaryButtonTextRes(R.string.awesome)
                primaryListener = CloseClickListener(this@RenewPaymentCardActivity)
                setSecondaryMessageRes(R.string.prompt_renewing_card_success_subtitle)
            }.build()
            supportFragmentManager.commit {
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                val idRes = R.id.fcvDaldaLix
                dialog.let { replace(idRes, it) }
            }
        }
        // showLoading always sets the flag, but it adds the loading fragment only when no
        // "generic-state" fragment is present.
        viewModel.supportDoneEvent.observe(this) { _ ->
            showLoading()
        }
        viewModel.supportFailedEvent.observe(this) { _ ->
            customerSupportLauncher.openMessenger(this)
            finish()
        }
        // The request is made once while loading shows: a view model kept over recreation keeps the
        // pending one, a new one (the process was ended meanwhile) makes it again.
        if (loading && !viewModel.renewRequested) {
            viewModel.renewRequested = true
            fetchCardByType()
        }
    }

    override val screenName: String get() {
        return ""
    }

    fun showLoading() {
        loading = true
        if (supportFragmentManager.findFragmentByTag("generic-state") != null) return
        val fragment: Fragment = LoadingFragment()
        // The title goes in only if LoadingFragment supplies an arguments bundle; if arguments is
        // null, the block is skipped and no title is set.
        fragment.arguments?.let { bundle ->
            val titleRes = when (requireIntent(this).getSerializableExtra("extra-card-type")) {
                PaymentCardDataResponse.CardType.VIRTUAL -> resourceManager.getString(R.string.renewing_card)
                else -> resourceManager.getString(R.string.activate_payments_activating_title)
            }
            bundle.putString("title_primary_message_arg", titleRes)
        }
        supportFragmentManager.commit {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            // This tag is the one onCreate and showLoading look up to tell whether loading is
            // still showing.
            replace(R.id.fcvDaldaLix, fragment, "generic-state")
        }
    }

    /**
     * The token comes from currentIntent and the type from requireIntent; if either is missing,
     * the method returns without a request.
     */
    fun fetchCardByType() {
        val model = viewModel
        val token = currentIntent(this).getStringExtra("extra-card-token") ?: return
        val type = requireIntent(this).getSerializableExtra("extra-card-type") as? PaymentCardDataResponse.CardType
            ?: return
        when (type) {
            PaymentCardDataResponse.CardType.DIGITAL -> {
                val card = model.cardRepository.paymentCardsRepository.renewCard(token)
                // The subscription is handed to the view model, which disposes it when cleared, so
                // a request survives activity recreation.
                model.disposeInOnCleared(
                    card.observeOn(UiSchedulers.mainThread()).subscribe(
                        ResultObserver(
                            DigitalCardRenewed(model),
                            EmptyResultHandler,
                            DigitalCardRenewFailed(model),
                            DigitalCardRenewError(model),
                            EmptyCompletionHandler
                        ),
                        ErrorConsumer
                    )
                )
            }
            PaymentCardDataResponse.CardType.VIRTUAL -> {
                // The virtual path calls renewCard through supportRepository instead of
                // cardRepository.
                val card = model.supportRepository.paymentCardsRepository.renewCard(token)
                // The failure and error handlers here are the same OnRequestFailure and
                // OnRequestError classes used for digital, under other import names; only the
                // success handler differs (OnCardDataReceived instead of OnCardDataSuccess).
                model.disposeInOnCleared(
                    card.observeOn(UiSchedulers.mainThread()).subscribe(
                        ResultObserver(
                            VirtualCardRenewed(model),
                            EmptyResultHandler,
                            VirtualCardRenewFailed(model),
                            VirtualCardRenewError(model),
                            EmptyCompletionHandler
                        ),
                        ErrorConsumer
                    )
                )
            }
            else -> Unit
        }
    }
}
