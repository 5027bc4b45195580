/*
 * Runs the migration screen and acts on every state the view model emits. onCreate sets the
 * Compose content, registers two result launchers (one to set a card as default in the GPay
 * wallet, one to set GPay as the default NFC payment app), and collects uiState while the activity
 * is started. Error states go to daldaLixManager, Finished goes to the subclass, and the two
 * action states start the matching launcher. The result callbacks and onResume share
 * resultReceived, so a successful result triggers exactly one reload and a resume right after any
 * result skips its own reload.
 */
package com.galnobex.gpay_migration.ui

import androidx.compose.runtime.currentComposer
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cardtype.cardNetworkFromCardType
import com.galnobex.gpay.ActionResult
import com.galnobex.gpay.SetDefaultCardInGPayWalletLauncher
import com.galnobex.gpay.commons.activity.BaseActivityLauncher
import com.galnobex.gpay.internal.ui.SetDefaultCardInGPayWalletActivity
import com.galnobex.gpay.internal.ui.SetGPayAsDefaultNFCPaymentAppActivity
import app.ui.content.ContentWrapper
import app.gpay.GPayActivityLauncher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.gpay2.ResultCallbackAdapter
import fragment.state.DaldaLixManager
import ui.BaseActivity

/**
 * Subclasses only decide what to do with a Finished state; onCreate and onResume are final so the
 * launcher registration and reload order cannot be changed.
 */
abstract class BaseEvmeNixActivity : BaseActivity() {

    /**
     * Resolved lazily on first access through defaultViewModelProviderFactory, so viewModelFactory
     * must be set before anything touches viewModel.
     */
    val viewModel by viewModels<EvmeNixViewModel>()

    /**
     * Set to true by either result callback and read, then cleared, in onResume, which runs after
     * the result is delivered.
     */
    var resultReceived = false

    /**
     * Must be initialized before an Error state is collected; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var daldaLixManager: DaldaLixManager

    /** Set by the app graph (no Hilt here): where `by viewModels()` gets the view model from. */
    var viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory? = null

    /**
     * A null viewModelFactory falls back to the activity's standard factory.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = viewModelFactory ?: super.defaultViewModelProviderFactory

    /**
     * Called for each Finished state collected while the activity is at least started.
     */
    abstract fun handleResultState(state: EvmeNixUiState.Finished)

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the factory and daldaLixManager are in place
        // before any view model or state access.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)

        setContent {
            ContentWrapper {
                ScreenContent(this@BaseEvmeNixActivity)(currentComposer, 0)
            }
        }

        // Any result marks the result as received, but only ActionResult.Success reloads; a
        // failure leaves the current state as it is.
        val setCardAsDefaultInGPayResultCallback = ResultCallbackAdapter<ActionResult<*, *>> {
            resultReceived = true
            val success = it is ActionResult.Success<*>
            Logger.debug("onSetCardAsDefaultInGPayResult(success=$success)")
            if (success) {
                viewModel.reloadState()
            }
        }

        // AndroidX requires registerForActivityResult to run before the activity is started, which
        // is why registration happens here in onCreate.
        val setCardAsDefaultInGPayActResultLauncher =
            registerForActivityResult(
                SetDefaultCardInGPayWalletActivity.CONTRACT,
                setCardAsDefaultInGPayResultCallback
            )

        val setCardAsDefaultInGPayLauncher =
            SetDefaultCardInGPayWalletLauncher(
                setCardAsDefaultInGPayActResultLauncher
            )

        val setAsDefaultNFCPaymentAppResultCallback = ResultCallbackAdapter<ActionResult<*, *>> { result ->
            resultReceived = true
            val success = result is ActionResult.Success<*>
            Logger.debug("onSetGPayAsDefaultNFCPaymentApp(success=$success)")
            if (success) {
                viewModel.reloadState()
            }
        }

        val setAsDefaultNFCPaymentAppActResultLauncher =
            registerForActivityResult(
                SetGPayAsDefaultNFCPaymentAppActivity.CONTRACT,
                setAsDefaultNFCPaymentAppResultCallback
            )

        val setAsDefaultNFCPaymentAppLauncher = GPayActivityLauncher(
            setAsDefaultNFCPaymentAppActResultLauncher
        )

        // collect model result
        lifecycleScope.launch {
            // only collect while the activity is at least started
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of a state that is still running when a newer
                // state arrives.
                viewModel.uiState.collectLatest { uiState ->
                    Logger.debug("Activity latest collected UI state: $uiState")

                    // A null state means loading, so no launcher or handler runs.
                    if (uiState == null) {
                        // do nothing, loading
                        return@collectLatest
                    } else {

                        when (uiState) {
                            is EvmeNixUiState.Error -> {
                                daldaLixManager.stateRequestObserver.onChanged(
                                    uiState.daldaLixValues
                                )
                            }
                            is EvmeNixUiState.Data -> {
                                // do nothing
                            }
                            is EvmeNixUiState.Finished -> {
                                // migration process complete, handle return
                                handleResultState(uiState)
                            }
                            is EvmeNixUiState.SetCardAsDefaultInGPay -> {
                                // The card type is converted with cardNetworkFromCardType before
                                // it is passed to the wallet launcher.
                                setCardAsDefaultInGPayLauncher.launch(
                                    cardFpanLast4 = uiState.fpanLast4,
                                    cardProcessor = cardNetworkFromCardType(uiState.cardProcessor)
                                )
                            }
                            is EvmeNixUiState.SetGPayAsDefaultNFCPaymentApp -> {
                                setAsDefaultNFCPaymentAppLauncher.launch(BaseActivityLauncher.DefaultInput)
                            }
                        }
                    }
                }
            }
        }

        // The first load is requested here, but the collector only reacts once the activity
        // reaches STARTED.
        viewModel.reloadState()
    }

    /**
     * On first launch this reloads a second time after onCreate. After a result returns, for
     * example a failed one, resultReceived is true, so no reload happens and the flag is cleared
     * for the next resume.
     */
    final override fun onResume() {
        super.onResume()

        if (!resultReceived) {
            // no activity result arrived, so reload the state
            viewModel.reloadState()
        }

        resultReceived = false

    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
