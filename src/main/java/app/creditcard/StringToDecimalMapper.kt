/*
 * Parses a string into a BigDecimal; malformed input throws NumberFormatException.
 */
package app.creditcard

import java.math.BigDecimal

internal val StringToDecimalMapper: (String) -> BigDecimal = { BigDecimal(it) }
