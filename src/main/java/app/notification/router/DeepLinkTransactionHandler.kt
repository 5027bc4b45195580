/*
 * Opens the send-money screen for a Branch deep link when a Money result arrives, using
 * NotificationPresenter's current activity. Success and failure both open the screen and differ
 * only in the currency passed.
 */
package app.notification.router

import app.deeplink.DeepLinkHandler
import app.either2.Either
import com.galnobex.domain.money.Money
import com.galnobex.network_2.api_contract.BranchDeepLink
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import region.Currency2

class DeepLinkTransactionHandler(
    private val deepLink: BranchDeepLink,
    private val homeDependencies: NotificationPresenter
) : (Either<ApiError<AccountErrorSource>, Money>) -> Unit {
    override operator fun invoke(either: Either<ApiError<AccountErrorSource>, Money>) {
        if (either is Either.Right<Money>) {
            val money = either.value
            // The deep link's own currency code wins when present and Currency2.getByCode resolves
            // it. Otherwise the returned money's currency is used. On a Left, Currency2.BGN is
            // used.
            DeepLinkHandler.DeepLinkNavigator.openSendMoney(
                homeDependencies.currentActivity(),
                deepLink,
                deepLink.data.currency?.let { Currency2.getByCode(it) }?: money.currency
            )
        }
        (either as? Either.Left<ApiError<AccountErrorSource>>)?.apply {
            ConsumableResult<ApiError<AccountErrorSource>>()
            DeepLinkHandler.DeepLinkNavigator.openSendMoney(
                homeDependencies.currentActivity(),
                deepLink,
                Currency2.BGN
            )
        }
    }
}
