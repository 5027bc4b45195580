/*
 * Per-field detail for a failed order; email holds a message key or null.
 */
package com.galnobex.vignettes.buy.order.data.network.contract

import com.galnobex.communication.network.error.InvalidAttributesMessageKey
import errors.ErrorMarker

@ErrorMarker
data class VignetteOrderInvalidAttributes(
    val email: InvalidAttributesMessageKey?
)
