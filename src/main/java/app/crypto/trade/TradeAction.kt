/*
 * Buy or Sell; the constant's name is sent as action_type.
 */
package app.crypto.trade

enum class TradeAction { Buy, Sell }
