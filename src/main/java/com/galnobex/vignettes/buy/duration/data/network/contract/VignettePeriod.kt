/*
 * Groups a list of VignetteDuration options under one periods field.
 */
package com.galnobex.vignettes.buy.duration.data.network.contract

data class VignettePeriod(
    val periods: List<VignetteDuration>
)
