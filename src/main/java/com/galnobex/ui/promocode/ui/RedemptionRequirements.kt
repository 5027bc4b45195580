/*
 * Data holding an optional end date plus the load and pay actions.
 */
package com.galnobex.ui.promocode.ui

import org.parceler.Parcel
import java.util.Date

@Parcel
data class RedemptionRequirements(
    val endDate: Date?,
    val loadActions: List<LoadAction>,
    val payActions: List<PayAction>
)
