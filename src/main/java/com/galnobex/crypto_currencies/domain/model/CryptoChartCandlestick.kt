package com.galnobex.crypto_currencies.domain.model

import yg.HttpFieldName
import java.math.BigDecimal

/**
 * The single-letter keys map the compact wire fields onto these properties.
 */
data class CryptoChartCandlestick(
    @HttpFieldName("t")
    val time: Long,
    @HttpFieldName("o")
    val openPrice: BigDecimal,

    @HttpFieldName("h")
    val highPrice: BigDecimal,

    @HttpFieldName("l")
    val lowPrice: BigDecimal,

    @HttpFieldName("c")
    val closePrice: BigDecimal
)
