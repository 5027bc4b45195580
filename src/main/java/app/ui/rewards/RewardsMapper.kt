/*
 * Turns a RewardsInfo response into sorted RewardItem display rows and stores both the raw and the
 * derived data on the shared RewardsViewModel. The info is always saved as rewardsInfoObj, which
 * hasPositiveBalance reads later. When a rewards list exists, its entities go to rewardEntities
 * and the built rows go to rewards.items, with expired rows placed last. Row text comes from the
 * format strings and date formats the view model holds.
 */
package app.ui.rewards

import android.melon.com.database.entity.rewards.RewardItemType
import android.text.TextUtils
import app.currency.Currency
import app.settings2.formatMoney
import com.galnobex.domain.money.Money
import com.galnobex.network_2.response.rewards.RewardsInfo
import java.util.Calendar
import java.util.Date

class RewardsMapper(val viewModel: RewardsViewModel) : (RewardsInfo) -> Unit {

    override fun invoke(info: RewardsInfo) {
        viewModel.rewardsInfoObj = info
        val rewards = info.rewards
        val list = rewards?.list
        if (rewards != null && list != null) {
            viewModel.rewardEntities = list
            // One instant is taken for the whole list, so every entity is judged against the same
            // time.
            val currentDateTime = Calendar.getInstance().time
            val rewardItemList = arrayListOf<RewardItem>()
            list.forEach { entity ->
                val type = entity.type
                val merchant = entity.merchant
                val currency = Currency.valueOf(entity.currency)
                val money = Money.create(entity.amount.toBigDecimal(), currency)
                val moneyFormatted: String = money.formatMoney()

                var isExpired = false
                var expiryDate: Date? = null
                if (!entity.expirationDate.isNullOrEmpty()) {
                    // A yyyy-MM-dd parse yields the start of that day, so an entry dated today
                    // already counts as expired. Text that does not parse makes SimpleDateFormat
                    // throw.
                    expiryDate = viewModel.isoDateFormat.parse(entity.expirationDate)
                    isExpired = expiryDate < currentDateTime
                }

                var title: String = ""
                var detail: String? = null

                when (type) {
                    RewardItemType.VOUCHER -> {
                        title = String.format(viewModel.savedFormat, moneyFormatted)
                        // An expired voucher shows the expired text instead of its date; with no
                        // expiration date there is no detail.
                        if (isExpired) detail = viewModel.expiredText
                        else if (expiryDate != null) detail = String.format(viewModel.expiryFormat, viewModel.displayDateFormat.format(expiryDate))
                    }

                    RewardItemType.CASHBACK, RewardItemType.CUSTOM_CASHBACK -> {
                        val merchantName = if (!TextUtils.isEmpty(merchant?.name)) merchant!!.name else ""
                        // The rate is truncated, so a rate of 2.5 shows as "2%".
                        title = String.format(viewModel.cashbackFormat, entity.rate.toInt().toString() + "%", merchantName)
                        var remainingFormatted: String? = null
                        val limitDouble = entity.limit
                        val limitRemaining = if (limitDouble != null && limitDouble > 0) (limitDouble - entity.amount) else null
                        // Example: with a limit of 50 and an amount of 20, the remaining 30 is
                        // shown. With an amount of 0, the first test fails and the limit of 50 is
                        // shown. With an amount of 60, the remaining value is -10 and neither
                        // branch applies, so there is no detail. A null or zero limit also gives
                        // no detail.
                        if (limitRemaining != null && limitRemaining > 0 && entity.amount > 0) {
                            val remainingMoney = Money.create(limitRemaining.toBigDecimal(), currency)
                            remainingFormatted = remainingMoney.formatMoney()
                            detail = String.format(viewModel.remainingFormat, remainingFormatted)
                        } else if (limitDouble != null && limitDouble > 0 && (limitRemaining == null || limitRemaining > 0)) {
                            val limitMoney = Money.create(limitDouble.toBigDecimal(), currency)
                            val limitFormatted = limitMoney.formatMoney()
                            detail = String.format(viewModel.limitFormat, limitFormatted)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                rewardItemList.add(RewardItem(entity.rewardId, title, detail, merchant.logo, moneyFormatted.toString(), type, isExpired))
            }

            // sortWith is stable, so rows keep their response order within the active group and
            // within the expired group.
            rewardItemList.sortWith(RewardItemComparator())
            rewards.items = rewardItemList
        }
    }
}
