/*
 * Sealed root of the credit limit states, so when expressions can be exhaustive.
 */
package creditlimit

sealed class CreditLimitState
