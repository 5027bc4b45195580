/*
 * Contact in a notification: payment provider, phone number and display name.
 */
package com.galnobex.mpsdk.firebase.message

import payment.provider.PaymentProvider

data class ContactNotificationInfo (
    val brandId: PaymentProvider,
    val phoneNumber: String,
    val displayName: String
)
