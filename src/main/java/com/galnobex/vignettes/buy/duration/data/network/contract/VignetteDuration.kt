/*
 * Holds one vignette duration option: its type, name and description codes, and price.
 */
package com.galnobex.vignettes.buy.duration.data.network.contract

import com.galnobex.domain.money.Money
import com.galnobex.vignettes.domain.model.VignetteDurationType

data class VignetteDuration(
    val name: VignetteDurationType,
    val nameCode: String,
    val descriptionCode: String,
    val price: Money
)
