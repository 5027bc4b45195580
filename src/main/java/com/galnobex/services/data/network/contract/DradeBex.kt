/*
 * Groups the feature services carried in a DradeBexResponse. All five fields are nullable, so code
 * reading this must handle a missing value for each service separately.
 */
package com.galnobex.services.data.network.contract

import com.galnobex.services.domain.model.A1CreditsFeatureService
import com.galnobex.services.domain.model.CreditsFeatureService
import com.galnobex.services.domain.model.CryptoCurrenciesFeatureService
import com.galnobex.services.domain.model.VelreNixFeatureService
import com.galnobex.services.domain.model.VignettesFeatureService

data class DradeBex(
    val credits: CreditsFeatureService?,
    val crypto: CryptoCurrenciesFeatureService?,
    val vignettes: VignettesFeatureService?,
    val velreNix: VelreNixFeatureService?,
    val a1Credits: A1CreditsFeatureService?
)
