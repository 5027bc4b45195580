/*
 * Runs a two-step flow: the view model's state decides whether to ask Google Pay to select a token
 * or to finish at once, and Google Pay's answer comes back in onActivityResult. Both paths end in
 * finishWith, which puts an ActionResult under KEY_OUTPUT_DATA for CONTRACT.parseResult to read
 * back. The input goes the other way under KEY_INPUT_DATA: createIntent writes it and the view
 * model factory reads it.
 */
package com.galnobex.gpay.internal.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.gpay2.WalletManager
import com.galnobex.gpay.ActionResult
import com.galnobex.gpay.SetDefaultCardInGPayWalletLauncher
import com.google.android.gms.tapandpay.TapAndPay
import kotlinx.coroutines.launch
import wallet2.cardBrandToGpayId

/**
 * Looks up the card's Google Pay token and asks Google Pay to make it the default card; hands back
 * an ActionResult. Launch it through CONTRACT.
 */
class SetDefaultCardInGPayWalletActivity : AppCompatActivity() {

    private val viewModel by viewModels<SetDefaultCardInGPayWalletViewModel> {
        viewModelFactory {
            initializer {
                // The !! means the activity has to be started with an Input extra, as
                // CONTRACT.createIntent does.
                val input = intent.getParcelableExtra<SetDefaultCardInGPayWalletLauncher.Input>(KEY_INPUT_DATA)!!
                SetDefaultCardInGPayWalletViewModel(WalletManager.walletService(), input.cardFpanLast4, input.cardProcessor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    // Initial is left alone so the screen waits for the lookup; Empty means no
                    // token was found, and the screen ends as Canceled.
                    SetDefaultCardState.Initial -> {}
                    SetDefaultCardState.Empty -> finishWith(ActionResult.Canceled)
                    is SetDefaultCardState.Error -> finishWith(ActionResult.Error(state.error))
                    is SetDefaultCardState.Data -> TapAndPay.getClient(this@SetDefaultCardInGPayWalletActivity).selectToken(
                        this@SetDefaultCardInGPayWalletActivity, state.tokenReferenceId, state.cardProcessor.cardBrandToGpayId(), REQUEST_CODE_SELECT_TOKEN
                    )
                }
            }
        }
        // This runs only on first creation, so a recreated activity does not start the init
        // coroutine again; the view model outlives the recreation.
        if (savedInstanceState == null) {
            lifecycleScope.launch { setDefaultCardInGPayWalletInitCoroutine(viewModel) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_TOKEN) {
            // Any result code other than RESULT_OK, such as the user backing out of Google Pay,
            // counts as Canceled.
            finishWith(if (resultCode == RESULT_OK) ActionResult.Success(ActionResult.Success.Default) else ActionResult.Canceled)
        }
    }

    private fun finishWith(result: ActionResult<Parcelable, Parcelable>) {
        // RESULT_OK is set even for errors and cancels because the extra carries the outcome and
        // parseResult ignores the code.
        setResult(RESULT_OK, Intent().putExtra(KEY_OUTPUT_DATA, result))
        finish()
    }

    companion object {
        private const val KEY_INPUT_DATA = "key-input-data"
        private const val KEY_OUTPUT_DATA = "key-output-data"
        private const val REQUEST_CODE_SELECT_TOKEN = 1

        val CONTRACT = object : ActivityResultContract<SetDefaultCardInGPayWalletLauncher.Input, ActionResult<Parcelable, Parcelable>>() {
            override fun createIntent(context: Context, input: SetDefaultCardInGPayWalletLauncher.Input): Intent =
                Intent(context, SetDefaultCardInGPayWalletActivity::class.java).putExtra(KEY_INPUT_DATA, input)

            // With no intent, as when the activity closes without finishWith, the result is
            // Canceled.
            override fun parseResult(resultCode: Int, intent: Intent?): ActionResult<Parcelable, Parcelable> =
                intent?.getParcelableExtra(KEY_OUTPUT_DATA) ?: ActionResult.Canceled
        }
    }
}
