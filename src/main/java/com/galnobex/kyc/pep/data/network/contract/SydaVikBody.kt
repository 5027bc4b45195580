/*
 * Request body for the PEP declaration: status flags, optional codes and liability acceptance.
 */
package com.galnobex.kyc.pep.data.network.contract

data class SydaVikBody(
    val pep: Boolean,
    val pepCodes: List<String>?,
    val pepRelative: Boolean,
    val pepRelativeCodes: List<String>?,
    val acceptedCriminalLiability: Boolean
)
