/*
 * Starts the set-default-card flow through a BaseActivityLauncher by packaging the card's last
 * four digits and its CardNetwork into a parcelized Input for the activity result contract.
 */
package com.galnobex.gpay

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import app.gpay.CardNetwork
import com.galnobex.gpay.commons.activity.BaseActivityLauncher
import kotlinx.parcelize.Parcelize

class SetDefaultCardInGPayWalletLauncher(
    contract: ActivityResultLauncher<SetDefaultCardInGPayWalletLauncher.Input>,
) : BaseActivityLauncher<SetDefaultCardInGPayWalletLauncher.Input>(contract) {
    /**
     * Shortcut that builds the Input so callers need not construct it.
     */
    fun launch(cardFpanLast4: String, cardProcessor: CardNetwork) = launch(Input(cardFpanLast4, cardProcessor))

    @Parcelize
    @SuppressLint("ParcelCreator")
    data class Input(
        val cardFpanLast4: String,
        val cardProcessor: CardNetwork,
    ) : Parcelable
}
