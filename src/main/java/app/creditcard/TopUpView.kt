package app.creditcard

import app.currency.Currency
import app.payment.DaldaLixView
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.mpsdk.api.io.SavedCreditCard
import java.math.BigDecimal

/**
 * The top-up screen as TopUpPresenter drives it: cards, balances, amount checks, the 3-D Secure
 * page and the outcome of a top-up.
 */
interface TopUpView : DaldaLixView {
    /** Loads the 3-D Secure page from its URL-encoded markup. */
    fun showMessage(html: String)
    /** Hides the 3-D Secure page. */
    fun showRewards()
    /** Top-up succeeded; [showBalance] asks for the prompt shown after it. */
    fun showAmount(amount: BigDecimal?, showBalance: Boolean)
    fun showProgress()
    fun showKycPrompt()
    /** KYC level-1 limit reached. */
    fun hideRetry()
    fun openNewsFeed()
    fun clearItems()
    /** Amount above the load limit for the KYC status. */
    fun showBalance(balance: Money?, kycStatus: KYCStatus?)
    /** Amount below the minimum. */
    fun showPoints(minimum: Money)
    /** The selected balance. */
    fun showTitle(title: String?)
    fun showGpsLimitError()
    fun showItems(selectedItemIndex: Int, cards: List<SavedCreditCard>)
    fun showTab(index: Int)
    fun showRetry()
    /** Amount valid. */
    fun navigateBack()
    /** Top-up failed. */
    fun onRefresh()
    fun trackAbandonedTopUps()
    fun loadBalances()
    fun showItemsList()
    /** Asks to confirm a large amount. */
    fun showDetail(currency: Currency)
    fun showPage(selectedCurrencyIndex: Int, currencyList: List<Currency>?)
    fun showEmptyMessage()
    fun showEmptyState()
    fun dismissDialog()
}
