/*
 * Carries the selected sources of funds as a list of strings.
 */
package com.galnobex.kyc.data.network.contract

data class SourcesOfFundsBody
(
    val selectedSources: List<String>
)
