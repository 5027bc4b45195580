/*
 * Starts an activity for result through the wrapped ActivityResultLauncher, passing card and
 * client identifiers as a Parcelable Input. launch builds the Input from a fixed clientId and the
 * caller's values. It then hands the Input to the base class's contract.
 */
package com.galnobex.gpay

import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import com.galnobex.gpay.commons.activity.BaseActivityLauncher
import app.gpay.CardNetwork
import kotlinx.parcelize.Parcelize

class GPayQuariVoLauncher(
    launcher: ActivityResultLauncher<GPayQuariVoLauncher.Input>
) : BaseActivityLauncher<GPayQuariVoLauncher.Input>(launcher) {

    /**
     * @param fpanLast4 - The four last digits of the card number
     * @param cardholderNames - The name of the card holder
     */
    fun launch(
        clientAuthenticationId: String,
        clientPaymentCardId: String,
        cardProcessor: CardNetwork,
        fpanLast4: String,
        cardholderNames: String
    ) {
        // clientId is fixed here. Every other field is copied as given, with no checks on things
        // such as fpanLast4 length.
        val input = Input(
            clientId = "YOUR_GPAY_CLIENT_ID",
            clientAuthenticationId = clientAuthenticationId,
            clientPaymentCardId = clientPaymentCardId,
            cardProcessor = cardProcessor,
            fpanLast4 = fpanLast4,
            cardholderNames = cardholderNames
        )
        contract.launch(input)
    }

    /**
     * Parcelize generates the Parcelable code for all six fields.
     */
    @Parcelize
    data class Input(
        val clientId: String,
        val clientAuthenticationId: String,
        val clientPaymentCardId: String,
        val cardProcessor: CardNetwork,
        val fpanLast4: String,
        val cardholderNames: String
    ) : Parcelable
}
