/*
 * Wraps the candle list used for one crypto price chart.
 */
package com.galnobex.crypto_currencies.domain.model

data class CryptoChartCandlesticks(val candlesticks: List<CryptoChartCandlestick>)
