/*
 * One OHLC candle that Gson maps from the single-letter JSON keys t, o, h, l and c, with prices
 * kept as exact BigDecimal values.
 */
package com.galnobex.crypto_currencies.domain.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CryptoChartCandlestick(
    @SerializedName("t")
    val time: Long,
    @SerializedName("o")
    val openPrice: BigDecimal,

    @SerializedName("h")
    val highPrice: BigDecimal,

    @SerializedName("l")
    val lowPrice: BigDecimal,

    @SerializedName("c")
    val closePrice: BigDecimal
)
