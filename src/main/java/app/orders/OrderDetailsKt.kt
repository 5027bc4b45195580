/*
 * Draws one row of the order list and builds that row's display data from a domain order.
 * OrderDetails takes an OrderListEntry. A divider entry is drawn as a fixed placeholder item
 * covered by skeletons, and an item entry is drawn from its own order data. toOrderUiModel turns a
 * CryptoOrder into OrderItemData: it formats the local time, the quantity with its symbol, and the
 * price times quantity, and it picks the icon and title from the order type. The two functions are
 * linked only through the OrderItemData fields that the row reads.
 */
package app.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import com.galnobex.crypto_currencies.domain.model.CryptoOrderStatus

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.ZoneId
import java.util.Locale

import arithmetic.multiply

import datetime.formatZonedDateTime

import formatting.formatForDisplay

import app.theme.AppColors

import app.bottomsheet.SkeletonShape
import app.bottomsheet.skeleton
import app.bottomsheet.skeleton as skeletonPlaceholder

import currency.MoneyFormatter

import typography.primaryText

/**
 * The row has an icon, a left column with title and time, and an end-aligned right column with
 * value and amount. The one isPlaceholder flag goes to every skeleton modifier, so the icon and
 * all four texts switch to skeletons together.
 */
@Composable
fun OrderDetails(
    modifier: Modifier = Modifier,
    state: OrderListEntry,
) {
    // The divider entry is drawn as a loading skeleton
    val isPlaceholder = state is OrderListEntry.OrderEntryDivider
    // Mapping the divider to PlaceholderOrderItem means every field read below has a value even
    // when there is no real order.
    val order = when (state) {
        is OrderListEntry.OrderEntryDivider -> OrderListItem.PlaceholderOrderItem
        is OrderListEntry.OrderEntryItem -> state.order
    }
    val iconId = order.iconId
    val leadingTopText = order.leadingTopText
    val leadingBottomText = order.leadingBottomText
    val trailingTopText = order.trailingTopText
    val trailingBottomText = order.trailingBottomText
    val orderType = order.orderType
    val orderStatus = order.orderStatus

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative. While loading, its 40dp area
        // gets a circular skeleton.
        Image(
            painter = painterResource(id = iconId),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .skeleton(isPlaceholder, shape = SkeletonShape.Circle),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // With weight 1f the left column takes all the width the right column does not need,
            // which pushes the value and amount to the end edge.
            Column(modifier = Modifier.weight(1.0f)) {
                Text(
                    text = leadingTopText,
                    modifier = Modifier.skeletonPlaceholder(
                        isPlaceholder,
                        Modifier.width(100.dp),
                        SkeletonShape.Rectangle
                    ),
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.primaryText,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A null bottom text is drawn as an empty string and still gets the skeleton
                // modifier.
                Text(
                    text = leadingBottomText.orEmpty(),
                    modifier = Modifier.skeletonPlaceholder(
                        isPlaceholder,
                        Modifier.width(140.dp),
                        SkeletonShape.Rectangle
                    ),
                    color = AppColors.textSecondary,
                    style = MaterialTheme.typography.body2,
                )
            }
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // A completed SELL uses the primary text color, and a completed order of any other
                // type uses the inboundTransaction color. FAILED uses the theme error color. This
                // when is an expression with no else branch, so a new status value needs its own
                // branch here.
                val color = when (orderStatus) {
                    CryptoOrderStatus.COMPLETED -> if (orderType == CryptoOperation.SELL) AppColors.textPrimary else colorResource(
                        id = R.color.inboundTransaction
                    )

                    CryptoOrderStatus.FAILED -> MaterialTheme.colors.error
                }
                Text(
                    text = trailingTopText,
                    modifier = Modifier.skeletonPlaceholder(
                        isPlaceholder,
                        Modifier.width(100.dp),
                        SkeletonShape.Rectangle
                    ),
                    color = color,
                    style = MaterialTheme.typography.primaryText,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The amount line uses the same status color as the value line above it.
                Text(
                    text = trailingBottomText.orEmpty(),
                    modifier = Modifier.skeletonPlaceholder(
                        isPlaceholder,
                        Modifier.width(48.dp),
                        SkeletonShape.Rectangle
                    ),
                    color = color,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * The HH:mm time goes into the bottom-left text, the symbol-suffixed quantity into the
 * bottom-right text, and price times quantity into the top-right text.
 */
internal fun toOrderUiModel(order: CryptoOrder): OrderListItem.OrderItemData {
    // order.date is read as UTC and shown in the device zone. For example, 14:30 UTC on a UTC+2
    // device shows 16:30.
    val timeString = order.date.atZone(ZoneId.of("UTC"))
        .withZoneSameInstant(ZoneId.systemDefault())
        .formatZonedDateTime("HH:mm")
    val amount: BigDecimal = order.quantity
    // The decimal separator is fixed to '.' and the grouping separator to ','; other symbols
    // still come from the device locale.
    val decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    // The pattern keeps at least one integer digit, groups by thousands and shows 2 to 8 decimals.
    // RoundingMode.UP rounds away from zero past the eighth decimal, so 0.123456789 becomes
    // 0.12345679, 0.000000001 becomes 0.00000001, and 1234.5 becomes 1,234.50.
    val decimalFormat =
        DecimalFormat("###,###,##0.00######", decimalFormatSymbols).apply {
            roundingMode = RoundingMode.UP
        }

    val withoutSymbol: String = decimalFormat.format(amount)
    // For example, a quantity of 1234.5 gives "1,234.50 " followed by order.symbol.
    val btcAmount: String = "$withoutSymbol ${order.symbol}"

    val money = order.price.multiply(order.quantity)
    val usdDecimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        decimalSeparator = '.'
        groupingSeparator = ','
    }
    // This pattern always gives exactly two decimals. Its rounding mode is left at DecimalFormat's
    // default, HALF_EVEN, so 2.345 formats as 2.34.
    val usdDecimalFormat =
        DecimalFormat("###,###,##0.00", usdDecimalFormatSymbols).apply {
            isGroupingUsed = true
        }

    val formattedValue =
        money.formatForDisplay(
            decimalFormat = usdDecimalFormat,
        )
    // Only BUY gets the buy icon and title, and every other operation type falls to the sell
    // branch. Both branches share the time, amounts, type and status, and keep the source order.
    return when (order.type) {
        CryptoOperation.BUY ->
            OrderListItem.OrderItemData(
                iconId = R.drawable.ic_crypto_order_buy,
                leadingTopText = MoneyFormatter.stringResolver.getString(R.string.crypto_buy_order_title),
                leadingBottomText = timeString,
                trailingBottomText = btcAmount,
                trailingTopText = formattedValue,
                orderType = order.type,
                orderStatus = order.status,
                order = order,
            )

        else ->
            OrderListItem.OrderItemData(
                iconId = R.drawable.ic_crypto_order_sell,
                leadingTopText = MoneyFormatter.stringResolver.getString(R.string.crypto_sell_order_title),
                leadingBottomText = timeString,
                trailingBottomText = btcAmount,
                trailingTopText = formattedValue,
                orderType = order.type,
                orderStatus = order.status,
                order = order,
            )
    }
}
