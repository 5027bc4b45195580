/*
 * Holds names and birthday as optional raw strings, with no date parsing.
 */
package com.galnobex.kyc.data.network.contract

data class KYCRequiredData(
    val names: String?,
    val birthday: String?
)
