package com.galnobex.security.authentication.payment.ui

import app.payment.authorize.PaymentCallbacks

/** What an authorized payment hands on: the dialog's callbacks and the encrypted PIN. */
class PaymentAuthorized(val callbacks: PaymentCallbacks, val encryptedPin: String)
