package ui.quanevex.listeners

import app.ui.PurchaseAmount

/** What the tap-to-pay screens ask of the activity that hosts them. */
interface QuaneVexSupport {
    /** The PIN was entered; encryptedPIN is the payment SDK's encrypted PIN. */
    fun onAuthorized(encryptedPIN: String)

    /** New payment tokens arrived, so the payment can go on. */
    fun onTokensReplenished()

    /** The user asked to try the failed payment again. */
    fun retry()

    /** The user chose to top up the wallet with the suggested amount. */
    fun onTopUpRequested(amount: PurchaseAmount)
}
