/*
 * Cardholder name, phone number, country code, city, first address line and card network, held in
 * mutable fields.
 */
package com.galnobex.gpay.internal.model

import androidx.annotation.Keep
import app.gpay.CardNetwork

data class GPayAddress(
        @Keep
        var realName: String,
        @Keep
        private var phoneNumber: String,
        @Keep
        var countryCode: String,
        @Keep
        var city: String,
        @Keep
        var address1: String,
        @Keep
        private var paymentProcessor: CardNetwork,
)
