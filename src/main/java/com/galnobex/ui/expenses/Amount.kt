/*
 * Pairs a decimal amount with its currency string, and is Java-serializable.
 */
package com.galnobex.ui.expenses

import java.io.Serializable
import java.math.BigDecimal

data class Amount(
  val value: BigDecimal,
  val currency: String
) : Serializable
