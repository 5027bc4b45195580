/*
 * An expense category with an optional key, name and amount, plus a mutable whole-number percent.
 */
package com.galnobex.ui.expenses

import java.io.Serializable
import java.math.BigDecimal

data class Category(
  val key: String?,
  val name: String?,
  var value: BigDecimal?,
  var percent: Int
) : Serializable
