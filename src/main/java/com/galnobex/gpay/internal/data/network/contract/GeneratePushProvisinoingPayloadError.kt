/*
 * Carries the raw error code of a failed payload request, annotated with six permitted label
 * strings.
 */
package com.galnobex.gpay.internal.data.network.contract

import errors.ErrorLabels

@ErrorLabels(value = [
    "REQUEST_VALIDATION_ERROR",
    "BLOCKED_USER",
    "INVALID_CARD_TOKEN",
    "EXPIRED_CARD",
    "BLOCKED_CARD",
    "INACTIVE_CARD"
])
data class GeneratePushProvisinoingPayloadError(val code: String)
