/*
 * Sends the user to the system dialog for changing the default payment service, aimed at Google
 * Pay's HCE service. On return it checks the NFC settings itself and does not use the dialog's
 * result code. The outcome goes into the result intent under KEY_OUTPUT_DATA, which CONTRACT reads
 * back.
 */
package com.galnobex.gpay.internal.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.cardemulation.CardEmulation
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import com.galnobex.gpay.ActionResult
import com.galnobex.gpay.commons.activity.BaseActivityLauncher

/**
 * Opens the system screen that makes Google Pay the default contactless payment app; hands back
 * Success when it is the default afterwards, else Canceled. Launch it through CONTRACT.
 */
class SetGPayAsDefaultNFCPaymentAppActivity : AppCompatActivity() {

    private val gpayService = ComponentName("com.google.android.gms", "com.google.android.gms.tapandpay.hce.service.TpHceService")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation; after recreation, the result of the dialog that is
        // already open still arrives in onActivityResult.
        if (savedInstanceState == null) {
            startActivityForResult(
                Intent(CardEmulation.ACTION_CHANGE_DEFAULT)
                    .putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, gpayService)
                    .putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT),
                REQUEST_CODE_CHANGE_DEFAULT
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHANGE_DEFAULT) {
            // The adapter is null on devices without NFC, which makes isDefault false and the
            // result Canceled.
            val adapter = NfcAdapter.getDefaultAdapter(this)
            val isDefault = adapter != null &&
                CardEmulation.getInstance(adapter).isDefaultServiceForCategory(gpayService, CardEmulation.CATEGORY_PAYMENT)
            val result: ActionResult<Parcelable, Parcelable> =
                if (isDefault) ActionResult.Success(ActionResult.Success.Default) else ActionResult.Canceled
            // RESULT_OK is set in every case because the ActionResult extra carries the outcome.
            setResult(RESULT_OK, Intent().putExtra(KEY_OUTPUT_DATA, result))
            finish()
        }
    }

    companion object {
        private const val KEY_OUTPUT_DATA = "key-output-data"
        private const val REQUEST_CODE_CHANGE_DEFAULT = 1

        val CONTRACT = object : ActivityResultContract<BaseActivityLauncher.DefaultInput, ActionResult<Parcelable, Parcelable>>() {
            // This activity reads nothing from the DefaultInput; the intent only names the class.
            override fun createIntent(context: Context, input: BaseActivityLauncher.DefaultInput): Intent =
                Intent(context, SetGPayAsDefaultNFCPaymentAppActivity::class.java)

            // A missing intent, as when the activity finishes without setResult, gives Canceled.
            override fun parseResult(resultCode: Int, intent: Intent?): ActionResult<Parcelable, Parcelable> =
                intent?.getParcelableExtra(KEY_OUTPUT_DATA) ?: ActionResult.Canceled
        }
    }
}
