/*
 * Under Gson, NONE is read from "APPLE_PAY" or "HUAWEI_PAY" and written as "APPLE_PAY".
 */
package com.galnobex.domain.payments.cards.model

import com.google.gson.annotations.SerializedName

enum class QuariVoProvider {
    GOOGLE_PAY,
    @SerializedName(value = "APPLE_PAY", alternate = ["HUAWEI_PAY"])
    NONE
}
