/*
 * Lists wallet filters; ANY is its only value.
 */
package promocode2

enum class WalletFilter {
    ANY
}
