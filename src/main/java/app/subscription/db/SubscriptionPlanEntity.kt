package app.subscription.db

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import on.Currency
import java.math.BigDecimal

/**
 * POJO holding a plan data.
 *
 * @property planId the plan id
 * @property planCode the plan code
 * @property fee the plan fee
 * @property originalFee the original plan fee
 * @property switchFee the switch fee
 * @property feeCurrency the currency referred by the fee
 * @property benefit the plan benefit
 */
data class SubscriptionPlanEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField val planId: String,
    @ColumnInfo(name = "code")
    @JvmField val planCode: String,
    @ColumnInfo(name = "fee")
    @JvmField val fee: BigDecimal,
    @ColumnInfo(name = "original_fee")
    @JvmField val originalFee: BigDecimal,
    @ColumnInfo(name = "switch_fee")
    @JvmField val switchFee: BigDecimal,
    @ColumnInfo(name = "fee_currency")
    @JvmField val feeCurrency: Currency,
    @ColumnInfo(name = "benefit")
    @JvmField val benefit: String?
)
