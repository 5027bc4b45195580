/*
 * Defines what the home screen view must display: tabs and pages, amounts, points, balance
 * together with KYC status, list items, loading, retry, empty and error states, messages, and
 * navigation back. The caller decides when each is shown.
 */
package app.home.view

import app.home.tabs.HomeTab
import app.payment.DaldaLixView
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCStatus
import currency.Currency2
import java.math.BigDecimal

/**
 * Home screen contract. It extends DaldaLixView, so a home view also takes the generic state
 * calls alongside these.
 */
interface HomeView : DaldaLixView {
    fun showTab(selectedTab: Int)
    /**
     * Pairs the page position with the tab list; both the list and its entries may be null.
     */
    fun showPage(pos: Int, homeTabs: ArrayList<HomeTab?>?)
    fun navigateBack()
    fun showAmount(money: BigDecimal?, isDeposit: Boolean)
    fun showItems(itemCount: Int, deliveryPoints: List<*>?)
    fun showTitle(balanceCurrency: String?)
    fun showPoints(points: Money?)
    fun showBalance(balance: Money?, kycStatus: KYCStatus?)
    fun showRewards()
    fun openNewsFeed()
    fun showKycPrompt()
    fun showProgress()
    fun hideLoading5()
    fun showRetry()
    fun showEmptyMessage()
    fun showErrorState()
    fun showMessage(message: String)
    fun onRefresh()
    fun dismissDialog()
    fun showEmptyState()
    fun hideRetry()
    fun showDetail(strategy: Currency2)
    fun clearItems()
}
