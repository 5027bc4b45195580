/*
 * Maps a tab to itself paired with its position, for example PAYMENT_CARDS to (PAYMENT_CARDS, 1).
 */
package wallet.tabs

object WalletTabMapper : (WalletMainTab) -> Pair<WalletMainTab, Int> {
    override fun invoke(tab: WalletMainTab): Pair<WalletMainTab, Int> = tab to tab.position
}
