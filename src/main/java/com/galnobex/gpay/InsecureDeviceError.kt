/*
 * Failure with a required cause and message, typed as three error kinds.
 */
package com.galnobex.gpay

import gpay.GPayFailure
import kotlinx.parcelize.Parcelize

@Parcelize
data class InsecureDeviceError(
    val cause: Throwable,
    val message: String
) : GPayError,
    GPayTokenizationError,
    GPayFailure
