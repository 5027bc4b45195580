/*
 * Turns a rewards response into display rows for one tab. For each raw entry it formats the amount
 * as money, then picks the title, subtitle and expiry text from the entry type and the tab. It
 * uses format strings and date formats held by SolveVelRewardsViewModel. The raw entries are
 * stored on the view model, and the built rows are written back onto the same RewardsData, so
 * callers read rewardsData.items after invoke returns.
 */
package app.solvevel.rewards

import android.melon.com.database.entity.rewards.RewardItemType
import android.text.TextUtils
import com.galnobex.domain.money.Money
import com.galnobex.network_2.response.rewards.RewardsData
import currency.Currency2
import app.settings2.formatMoney
import app.ui.rewards.RewardItem
import app.ui.rewards.RewardsType
import java.math.BigDecimal

/**
 * 把 RewardsData.list 映射成 RewardItem 列表
 * 继承自: (RewardsData) -> Unit
 */
class RewardsDataMapping(
    private val viewModel: SolveVelRewardsViewModel,
    private val tab: RewardsType) : Function1<RewardsData, Unit> {

    override fun invoke(rewardsData: RewardsData) {
        val rewardEntries = rewardsData.list
        // A null list leaves both viewModel.items and rewardsData.items untouched.
        if (rewardEntries != null) {
            // Raw entities are kept on the view model alongside the mapped rows, replacing any
            // earlier list.
            viewModel.items = rewardEntries

            val data = rewardsData.list
            val mappedItems = mutableListOf<RewardItem>()

            for (rewardEntity in data) {
                val rewardItemType = rewardEntity.type
                val merchant = rewardEntity.merchant
                val currency = Currency2.valueOf(rewardEntity.currency)

                // BigDecimal.valueOf goes through Double.toString, so an amount of 0.1 becomes
                // exactly 0.1 rather than the long binary expansion the BigDecimal(double)
                // constructor would give.
                val amountBigDecimal = BigDecimal.valueOf(rewardEntity.amount)
                val amount = Money.create(amountBigDecimal, currency)
                val formattedAmount = amount.formatMoney().toString()

                // The plain formatted amount is the default title; only pending cashback rewrites
                // it, and unsupported type or tab combinations clear it to null while still adding
                // the row.
                var title: String? = formattedAmount
                var subtitle: String? = null
                var expiredAt: String? = null

                when (rewardItemType) {
                    RewardItemType.CASHBACK -> {
                        when (tab) {
                            RewardsType.SAVED -> {
                                val merchantName = merchant?.name
                                // TextUtils.isEmpty treats null and empty names alike, so either
                                // leaves subtitle null.
                                if (!TextUtils.isEmpty(merchantName)) {
                                    subtitle = String.format(viewModel.savedFormat, merchantName)
                                }
                                if (!TextUtils.isEmpty(rewardEntity.expirationDate)) {
                                    // Converts the API pattern yyyy-MM-dd to dd.MM.yyyy for
                                    // display; a string that fails to parse throws ParseException
                                    // out of invoke, so rewardsData.items is not updated.
                                    val expirationDate = viewModel.apiDateFormat.parse(rewardEntity.expirationDate)
                                    expiredAt = viewModel.displayDateFormat.format(expirationDate)
                                }
                            }

                            RewardsType.PENDING -> {
                                title = String.format(viewModel.pendingTitleFormat, formattedAmount)
                                // A missing limit counts as 0.0, and only a positive limit adds a
                                // line; for example, a limit of 50.0 fills limitFormat with 50.0
                                // formatted in the entry's currency.
                                val limit = rewardEntity.limit ?: 0.0
                                if (limit > 0.0) {
                                    val limitAmount = Money.create(BigDecimal.valueOf(limit), currency)
                                    val formattedLimit = limitAmount.formatMoney()
                                    expiredAt = String.format(viewModel.limitFormat, formattedLimit)
                                }
                                val merchantName = merchant?.name
                                if (!TextUtils.isEmpty(merchantName)) {
                                    subtitle = String.format(viewModel.pendingSubtitleFormat, merchantName)
                                }
                            }

                            else -> title = null
                        }
                    }

                    RewardItemType.VOUCHER -> {
                        when (tab) {
                            RewardsType.SAVED -> {
                                val merchantName = merchant?.name
                                if (!TextUtils.isEmpty(merchantName)) {
                                    subtitle = String.format(viewModel.voucherFormat, merchantName)
                                }
                                if (!TextUtils.isEmpty(rewardEntity.expirationDate)) {
                                    val expirationDate = viewModel.apiDateFormat.parse(rewardEntity.expirationDate)
                                    expiredAt = viewModel.displayDateFormat.format(expirationDate)
                                }
                            }

                            RewardsType.PENDING -> {
                                val merchantName = merchant?.name
                                if (!TextUtils.isEmpty(merchantName)) {
                                    // Pending vouchers get a merchant subtitle from cashbackFormat
                                    // and no expiry line.
                                    subtitle = String.format(viewModel.cashbackFormat, merchantName)
                                }
                            }

                            else -> title = null
                        }
                    }

                    else -> title = null
                }

                mappedItems.add(
                    RewardItem(
                        rewardEntity.rewardId,
                        title,
                        subtitle,
                        merchant?.logo,
                        expiredAt,
                        rewardItemType,
                        false
                    )
                )
            }

            // Rows are published only after every entry is mapped, and they keep the order of the
            // source list.
            rewardsData.items = mappedItems
        }
    }
}
