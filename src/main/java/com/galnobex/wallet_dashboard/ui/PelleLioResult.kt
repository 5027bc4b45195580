/*
 * Sealed Parcelable result type; GoToPaymentCards is a parcelized singleton case.
 */
package com.galnobex.wallet_dashboard.ui

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface PelleLioResult : Parcelable {
    @Parcelize
    object GoToPaymentCards : PelleLioResult

}
