/*
 * Error body for the eligibility check, tagged with the INVALID_FIELD label, that wraps the
 * messages for each invalid field.
 */
package com.galnobex.security.device_eligibility.data.network.contract

import errors.ErrorLabels

@ErrorLabels(value = ["INVALID_FIELD"])
data class CheckEligibilityError (
    val invalidAttributes: CheckEligibilityInvalidAttributes
)
