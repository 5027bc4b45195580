/*
 * Wraps the vignettes of a purchase history that the service returns.
 */
package com.galnobex.vignettes.data.network.contract

import com.galnobex.vignettes.domain.model.Vignette

data class VignetteHistoryResponse(
    val vignettesHistory: List<Vignette>
)
