package com.galnobex.ui.promocode.ui

import com.galnobex.ui.promocode.data.network.contract.PromoCodeInfo

/** The promo code as the requirements screen shows it: the same code, amount, end date and actions. */
fun PromoCodeInfo.toRequirementsItem(): RequirementsItem = RequirementsItem(
    code,
    amount,
    RedemptionRequirements(
        redemptionRequirements.endDate,
        redemptionRequirements.loadActions.map { LoadAction(it.code, it.amount, it.done) },
        redemptionRequirements.payActions.map { PayAction(it.code, it.amount, it.done) },
    ),
)
