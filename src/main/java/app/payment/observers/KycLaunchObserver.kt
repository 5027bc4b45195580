/*
 * On each Unit event, opens KYCActivity with two string extras. One is a subtitle taken from the
 * physical-card verification string, and the other marks that the flow started from "Physical
 * Card". The activity is started without requesting a result.
 */
package app.payment.observers

import android.content.Intent
import androidx.lifecycle.Observer
import com.galnobex.R
import com.galnobex.kyc.ui.KYCActivity
import intents.putExtraString

class KycLaunchObserver(private val fragment: PaymentCardsFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val kycIntent = Intent(fragment.context, KYCActivity::class.java)
        kycIntent.putExtraString(
            "key-kyc-status-subtitle",
            fragment.getString(R.string.verification_required_for_physical_card_title)
        )
        kycIntent.putExtraString(
            key = "key-kyc-started-from",
            value = "Physical Card"
        )
        fragment.startActivity(kycIntent)
    }
}
