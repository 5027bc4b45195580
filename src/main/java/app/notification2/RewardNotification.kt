/*
 * Turns a stored rewards entry into a notification. A voucher and a cashback each get their own
 * title and message, built from the merchant name and the formatted amount. A voucher also
 * persists a start flag with its reward id.
 */
package app.notification2

import android.content.Context
import android.melon.com.database.entity.rewards.RewardItemType
import android.melon.com.database.entity.rewards.RewardsEntity
import app.currency.Currency2
import app.flags.RewardVoucherFlag
import app.settings2.AppPreferences
import app.settings2.ViewExtensions
import com.galnobex.R
import com.galnobex.domain.money.Money
import java.math.BigDecimal

class RewardNotification(
    private val context: Context,
    private val rewards: RewardsEntity
) : BaseNotification(context) {

    override fun sendNotification() {
        // An entry with no type returns before anything is formatted, so no notification is shown.
        val rewardType = rewards.type ?: return
        // Builds Money from the entry's amount and currency name, formats it once, and both
        // branches reuse the result.
        val money = Money.create(
            BigDecimal.valueOf(rewards.amount),
            Currency2.valueOf(rewards.currency)
        )
        val formattedMoney = ViewExtensions.formatMoney(money)

        val (title, message) = when (rewardType) {
            RewardItemType.VOUCHER -> {
                // This write happens every time a voucher notification is sent, keyed by the
                // reward id.
                AppPreferences(context).persistSpecialStart(
                    RewardVoucherFlag(rewards.rewardId),
                    "reward_new_voucher_result"
                )
                getFormattedString(R.string.rewardsNotificationNewVoucherTitle, rewards.merchant.name) to
                        getFormattedString(R.string.rewardsNotificationNewVoucherSubitle, formattedMoney, rewards.merchant.name)
            }

            RewardItemType.CASHBACK -> {
                // The cashback title puts the amount before the merchant name, while its subtitle
                // reverses that order.
                getFormattedString(R.string.rewardsNotificationVoucherCashbackPaidBackTitle, formattedMoney, rewards.merchant.name) to
                        getFormattedString(R.string.rewardsNotificationCashbackPaidBackSubtitle, rewards.merchant.name, formattedMoney)
            }

            else -> "" to ""
        }

        showNotification(title, message)
    }
}
