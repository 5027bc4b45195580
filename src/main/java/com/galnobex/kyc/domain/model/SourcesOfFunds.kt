/*
 * Wraps the list of source-of-funds options as a single value.
 */
package com.galnobex.kyc.domain.model

data class SourcesOfFunds(
    val sourcesOfFunds: List<SourceOfFunds>
)
