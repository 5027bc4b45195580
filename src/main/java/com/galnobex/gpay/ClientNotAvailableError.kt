/*
 * Parcelable failure with a required cause and message, typed as both GPayError and
 * GPayTokenizationError.
 */
package com.galnobex.gpay

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientNotAvailableError(
    val cause: Throwable,
    val message: String
) : GPayError,
    GPayTokenizationError
