package com.galnobex.domain.payments.cards.model

import yg.HttpFieldName

enum class QuariVoProvider {
    GOOGLE_PAY,
    /**
     * Parcels store this constant as NONE, not as the annotation values.
     */
    @HttpFieldName(value = "APPLE_PAY", alternate = "HUAWEI_PAY")
    NONE
}
