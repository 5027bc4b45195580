/*
 * Catch-all failure in which both cause and message may be null.
 */
package com.galnobex.gpay

import gpay.GPayFailure
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericError(
    val cause: Throwable?,
    val message: String?
) : GPayError, GPayTokenizationError, GPayFailure
