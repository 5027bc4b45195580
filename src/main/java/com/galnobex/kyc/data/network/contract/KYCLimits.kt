/*
 * Wraps a list of KYCLimit entries, each carrying its own currency.
 */
package com.galnobex.kyc.data.network.contract

data class KYCLimits(val list: List<KYCLimit>)
