/*
 * Orders tabs by ascending position, so LOYALTY_CARDS (0) comes before PAYMENT_CARDS (1).
 */
package wallet.tabs

class WalletTabComparator : Comparator<WalletMainTab> {
    override fun compare(tabA: WalletMainTab, tabB: WalletMainTab): Int {
        return tabA.position.compareTo(tabB.position)
    }
}
