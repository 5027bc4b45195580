/*
 * Finishes with the view model's result once the base activity hands over a Finished state. Its
 * companion is its ActivityResultContract, so callers launch it with Unit and get an EvmeNixResult
 * back.
 */
package com.galnobex.gpay_migration.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class EvmeNixActivity : BaseEvmeNixActivity() {

    override fun handleResultState(finishedState: EvmeNixUiState.Finished) {
        val result = finishedState.result
        val resultIntent = Intent().apply {
            putExtra("result", result)
        }
        // Only Canceled maps to RESULT_CANCELED, but the result object is put in the extra in
        // every case.
        val resultCode = when (result) {
            EvmeNixResult.AddCardToGPay -> Activity.RESULT_OK
            EvmeNixResult.Canceled -> Activity.RESULT_CANCELED
            EvmeNixResult.CreatePaymentCard -> Activity.RESULT_OK
        }
        setResult(resultCode, resultIntent)
        finish()
    }

    companion object : ActivityResultContract<Unit, EvmeNixResult>() {

        override fun createIntent(context: Context, input: Unit): Intent {
            return Intent(context, EvmeNixActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): EvmeNixResult {
            // A null intent, or one without the extra, reads as Canceled.
            return intent?.getParcelableExtra("result") ?: EvmeNixResult.Canceled
        }

    }

}
