/*
 * Singleton credit limit state that carries no data, unlike the other states.
 */
package creditlimit

object Idle : CreditLimitState()
