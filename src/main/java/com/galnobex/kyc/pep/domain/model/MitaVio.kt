/*
 * Holds two lists of codes, one for the person and one for relatives.
 */
package com.galnobex.kyc.pep.domain.model

data class MitaVio(
    val pepCodes: List<String>,
    val pepRelativeCodes: List<String>
)
