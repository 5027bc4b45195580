/*
 * Wallet tabs, each with a fixed position used for ordering and lookup.
 */
package wallet.tabs

enum class WalletMainTab(val position: Int) {
    LOYALTY_CARDS(0), PAYMENT_CARDS(1);
}
