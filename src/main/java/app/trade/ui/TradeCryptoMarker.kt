/*
 * Sealed marker interface with no members; implementations must share its package.
 */
package app.trade.ui

sealed interface TradeCryptoMarker
