/*
 * Wraps the deep link payload fields so the whole link can be passed as Serializable.
 */
package com.galnobex.network_2.api_contract

import java.io.Serializable

const val ACTION_QR_PAYMENT = "qr_payment"

data class BranchDeepLink(
    val data: BranchDeepLinkData
) : Serializable {
}
