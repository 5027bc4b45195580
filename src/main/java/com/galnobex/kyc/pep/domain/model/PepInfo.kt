/*
 * Pairs nullable code lists for the person and relatives with a submission time.
 */
package com.galnobex.kyc.pep.domain.model

import java.time.ZonedDateTime

data class PepInfo(
    val codes: List<String>?,
    val relativeCodes: List<String>?,
    val submissionDate: ZonedDateTime
)
