/*
 * Collects every external service in a list, plus five nullable fields that each hold at most one
 * service.
 */
package com.galnobex.services.domain.model

data class DradeBex(
    val externalServices: List<ExternalFeatureService>,
    val credits: CreditsFeatureService?,
    val crypto: CryptoCurrenciesFeatureService?,
    val vignettes: VignettesFeatureService?,
    val velreNix: VelreNixFeatureService?,
    val a1Credits: A1CreditsFeatureService?
)
