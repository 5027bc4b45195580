/*
 * Closed set of PIN entry errors; each is Parcelable, so it can travel in a Bundle.
 */
package com.galnobex.security.pin.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface EnterPINError: Parcelable {
    @Parcelize
    object AttemptsExceeded: EnterPINError

    @Parcelize
    object GenericError: EnterPINError
}
