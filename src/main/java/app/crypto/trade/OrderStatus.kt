/*
 * Two order outcomes; trackFinished sends the constant's name as order_status.
 */
package app.crypto.trade

enum class OrderStatus { Success, Failed }
