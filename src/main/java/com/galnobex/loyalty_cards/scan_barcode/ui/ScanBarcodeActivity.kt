/*
 * Hosts the barcode scan screen and returns a scanned LoyaltyCardBarcode to whoever launched it
 * through scanResultContract. onCreate injects dependencies, inflates a plain fragment container
 * and adds ScanBarcodeContainerFragment on first creation. It listens on the support fragment
 * manager for a "result-key" fragment result. That result's barcode is copied into the activity
 * result under "result-extra-key" before the activity finishes.
 */
package com.galnobex.loyalty_cards.scan_barcode.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.commit

import binding.inflateAndBind
import scan.ScanBarcodeBaseActivity
import app.loyalty.scan.ScanBarcodeContainerFragment

import com.galnobex.R
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

class ScanBarcodeActivity : ScanBarcodeBaseActivity() {

    companion object {
        /**
         * Callers register this contract to launch the screen with no input and receive the
         * barcode or null.
         */
        val scanResultContract = object : ActivityResultContract<Unit, LoyaltyCardBarcode?>() {
            override fun createIntent(context: Context, input: Unit): Intent {
                return Intent(context, ScanBarcodeActivity::class.java)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): LoyaltyCardBarcode? {
                // The result code is not checked, so any returned intent is read; when the
                // activity closes without setting a result, the intent is null and so is the
                // barcode.
                return intent?.getParcelableExtra("result-extra-key")
            }
        }
    }

    override val screenName: String = "ScanBarcodeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, during which the fragment manager restores any
        // saved fragments, so injected members are set first.
        app.di2.ActivityComponentImpl.inject(this)
        super.onCreate(savedInstanceState)
        inflateAndBind<androidx.databinding.ViewDataBinding>(this, R.layout.layout_fragment_container)

        supportFragmentManager.setFragmentResultListener("result-key", this) { _, bundle ->
            val barcode = bundle.getParcelable<LoyaltyCardBarcode>("result-barcode-key")
            val intent = Intent()
            intent.putExtra("result-extra-key", barcode)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(R.id.fragmentContainerView, ScanBarcodeContainerFragment())
            }
        }
    }
}
