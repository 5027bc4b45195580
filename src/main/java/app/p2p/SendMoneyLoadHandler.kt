/*
 * Applies the combined KYC-limit and wallet-balance result to a SendMoneyPresenter. On a Right it
 * stores the limit and balances, starts the amount at the p2p floor limit, and rebuilds the shared
 * currency list. It then selects the current currency and shows the send-money fragment. Finally
 * it either opens the pending transaction details or binds the contact. A Left is logged and shown
 * to the view as a generic error.
 */
package app.p2p

import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import app.ui.BasePresenterActivity
import com.galnobex.kyc.data.network.contract.KYCLimit
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.wallets.domain.model.WalletBalances

/**
 * Handles the result of loading both KYC limits and wallet balances.
 *
 * On success: initialises the presenter state (kyc limit, balances, currency list)
 * and shows the appropriate view state (contact info, transaction details, or send-money screen).
 *
 * On failure: logs the error and reports a generic error to the view.
 */
internal class SendMoneyLoadHandler(private val presenter: SendMoneyPresenter) :
    (Either<*, *>) -> Unit {

    override fun invoke(either: Either<*, *>) {
        if (either is Either.Right<*>) {
            // The Right value must be the Pair built by LimitsAndBalancesPairFunction, with the
            // limit first.
            val (kycLimit, walletBalances) = either.value as Pair<KYCLimit, WalletBalances>
            presenter.logMessage("loaded balance and kyc limits")
            presenter.kycLimit = kycLimit
            presenter.selectedAmount = kycLimit.p2p.floorLimit
            presenter.balance = walletBalances.balances
            val currencyList = presenter.currencyList
            // The list is cleared before refilling, so a repeated load does not stack duplicates;
            // its order follows the balances.
            currencyList.clear()
            for (money in presenter.balance) {
                currencyList.add(money.currency)
            }
            // Compares by identity and never breaks, so the last match wins: for [EUR, USD] with
            // current USD, selectedIndex is 1. With no match, the previous index stays.
            // currentMoney must already be set.
            for ((index, availableCurrency) in currencyList.withIndex()) {
                if (presenter.currentMoney!!.currency === availableCurrency) {
                    presenter.selectedIndex = index
                }
            }
            // The fragment is shown only when a view is attached and a floor limit exists.
            if (presenter.view != null &&
                presenter.selectedAmount != null
            ) {
                (presenter.view as SendMoneyActivity).showSendMoneyFragment(
                    presenter.recipient,
                    currencyList,
                    presenter.selectedIndex,
                    presenter.selectedAmount!!.toDouble()
                )
            }
            // Runs even with no view attached, so the presenter's selection state is updated
            // regardless.
            presenter.onCurrencySelected(presenter.selectedIndex)
            val transaction = presenter.currentDetails
            val contact = presenter.recipient
            // Pending transaction details take precedence: the contact is shown and the details
            // open, skipping the empty-list fallback.
            if (transaction != null) {
                presenter.view?.let { (it as SendMoneyActivity).showContact(contact) }
                presenter.view?.let { (it as SendMoneyActivity).openTransactionDetails(contact, transaction, null) }
            } else {
                presenter.view?.let { (it as SendMoneyActivity).bindContact(contact) }
                // With no balances, the wallet currency becomes the only choice and the fragment
                // is shown again, keeping selectedIndex.
                if (currencyList.isEmpty()) {
                    val walletCurrency = presenter.serviceLocator.walletStateService.walletCurrency
                    currencyList.add(walletCurrency)
                    if (presenter.selectedAmount != null) {
                        presenter.view?.let { (it as SendMoneyActivity).showSendMoneyFragment(
                            contact,
                            currencyList,
                            presenter.selectedIndex,
                            presenter.selectedAmount!!.toDouble()
                        ) }
                    }
                }
            }
        }
        // Failure path: the ApiError is logged and an attached view gets MPSDKError.GENERIC_ERROR.
        if (either is Either.Left<*>) {
            ConsumableResult<Any?>()
            val error = either.value as ApiError<*>?
            presenter.logError(
                RuntimeException(
                    "loading kyc limits or balance failed: $error"
                )
            )
            presenter.view?.let { (it as BasePresenterActivity<*>).handleError(MPSDKError.GENERIC_ERROR) }
        }
    }
}
