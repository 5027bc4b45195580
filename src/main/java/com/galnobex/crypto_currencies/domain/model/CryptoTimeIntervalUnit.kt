/*
 * Maps each interval unit to a short code; months use M, minutes lowercase m.
 */
package com.galnobex.crypto_currencies.domain.model

enum class CryptoTimeIntervalUnit(val stringValue: String) {
    minutes("m"),
    hours("h"),
    days("d"),
    weeks("w"),
    months("M")
}
