/*
 * Kotlin shortcuts that build a Money from a BigDecimal and currency through Money.from, which
 * leaves isLocal false.
 */
@file:JvmName("BigDecimalMoneyKt")

package com.galnobex.domain.money

import on.Currency
import java.math.BigDecimal

fun BigDecimal.toMoney(currency: Currency): Money = Money.from(this, currency)

fun moneyOf(value: BigDecimal, currency: Currency): Money = Money.from(value, currency)
