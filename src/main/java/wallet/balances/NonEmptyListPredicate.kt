/*
 * True only for a list holding at least one BalanceWrapper row.
 */
package wallet.balances

import wallet.balances.BalanceWrapper

object NonEmptyListPredicate : (List<BalanceWrapper>) -> Boolean {
    override fun invoke(it: List<BalanceWrapper>) = it.isNotEmpty()
}
