/*
 * Sealed set of requests that the flow classes in this package pass to
 * customerSupportManager.registerListener.
 */
package app.wallet.flow

import domain.profile.UserProfile
import on.Currency

sealed class ActionRequest {
    data class User(val user: UserProfile, val currencyCode: Currency) : ActionRequest()
    data class PhoneNumber(val phoneNumber: String?) : ActionRequest()
    object EmptyRequest : ActionRequest()
    data class ChangePIN(val phoneNumber: String?, val requestCode: String) : ActionRequest()
}
