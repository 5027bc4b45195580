/*
 * Shows the details of one crypto order passed in the navigation arguments and logs that the
 * screen was opened. onCreateView formats the order's quantity and date and builds a fixed list of
 * labelled rows for type, symbol, fiat amount, price and status. It hands all of these to
 * CryptoOrderDetailsContent. onViewCreated then reports the order's fields to analyticsLogger.
 * Both methods read the same args.order, and the fragment keeps no other state.
 */
package com.galnobex.crypto_currencies.orders.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.protobuf.n_2
import androidx.navigation.fragment.navArgs
import analytics3.AnalyticsEvent
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.CryptoOrderStatus
import app.crypto.trade.CryptoTradeAnalytics
import dagger.hilt.android.AndroidEntryPoint
import app.util.formatDate
import formatting.DecimalFormatProvider
import app.icons.ItemIcon
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.ZoneId
import java.util.Locale
import javax.inject.Inject
import app.bottomsheet.ListSectionDetailsItem
import app.telemetry.LogSink
import moneyformat.formatDecimal
import money2.formatDefault
import formatting.formatForDisplay
import moneymath.times
import app.fragment3.CryptoOrderDetailsContent
import app.fragment3.CryptoOrderDetailsFragmentArgs
import app.fragment3.CydeTo
import shapes.ListIconShape
import app.ui.content.ContentWrapper

@AndroidEntryPoint
class CryptoOrderDetailsFragment : CydeTo() {

    /**
     * Filled by Hilt when the fragment attaches, and reading it before injection throws; it is
     * only read in onViewCreated, which runs after that.
     */
    @Suppress("LateinitUsage")
    @Inject
    lateinit var analyticsLogger: @JvmSuppressWildcards LogSink<AnalyticsEvent, n_2>

    /**
     * Parsed from the fragment's arguments on first read and cached; args simply forwards to it.
     */
    private val argsLazy by navArgs<CryptoOrderDetailsFragmentArgs>()

    private val args: CryptoOrderDetailsFragmentArgs
        get() = argsLazy

    @Suppress("ParamsComparedByRef")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ContentWrapper.Content {
                    // Shows at least 2 and at most 8 decimals, always with a '.' separator and
                    // ',' grouping. Rounding is UP, so 0.123456781 shows as
                    // "0.12345679" and 1234.5 as "1,234.50".
                    val quantity = args.order.quantity.formatDecimal(
                        DecimalFormat(
                            "###,###,##0.00######",
                            DecimalFormatSymbols(Locale.getDefault())
                                .apply { decimalSeparator = '.'; groupingSeparator = ',' })
                            .apply { roundingMode = RoundingMode.UP }
                    )
                    // Raw values for the header; status and type are passed on as enums rather
                    // than display strings.
                    val symbol = args.order.symbol
                    val status = args.order.status
                    val orderType = args.order.type
                    // order date is stored in UTC, shown in the device's zone
                    val transactionDate = args.order.date
                        .atZone(ZoneId.of("UTC"))
                        .withZoneSameInstant(ZoneId.systemDefault())
                        .formatDate("dd MMM yyyy, HH:mm")

                    // remember has no keys, so the rows and their resolved strings are built once
                    // for this composition and reused on every recomposition. That works because
                    // args.order does not change while the view exists.
                    val transactionDetails = remember{
                        listOf(
                            // operation type
                            ListSectionDetailsItem(
                                label = getString(R.string.crypto_order_details_key_orderType),
                                value = when (args.order.type) {
                                    // The when is used as a value with no else, so it must cover
                                    // every CryptoOperation; a new enum value stops this line and
                                    // the label below from compiling.
                                    CryptoOperation.BUY -> getString(R.string.crypto_buy_order_title)
                                    CryptoOperation.SELL -> getString(R.string.crypto_sell_order_title)
                                }
                            ),
                            ListSectionDetailsItem(
                                label = getString(R.string.crypto_order_details_key_cryptocurrency),
                                value = args.order.symbol,
                                icon = ItemIcon.Remote(args.order.cryptoIconUrl),
                                iconClip = ListIconShape
                            ),
                            ListSectionDetailsItem(
                                label = when (args.order.type) {
                                    // The label follows the direction: amount spent for BUY,
                                    // amount received for SELL. The value is quantity times price,
                                    // e.g. 0.5 at a price of 20000 gives 10000, which
                                    // DecimalFormatProvider's formatter then turns into text.
                                    CryptoOperation.BUY -> getString(R.string.crypto_order_details_key_fiat_amount_spent)
                                    CryptoOperation.SELL -> getString(R.string.crypto_order_details_key_fiat_amount_received)
                                },
                                value = (args.order.quantity * args.order.price).formatForDisplay(
                                    DecimalFormatProvider.formatter()
                                )
                            ),
                            // order price
                            ListSectionDetailsItem(
                                label = getString(R.string.crypto_buy_sell_price_dialog_title),
                                value = args.order.price.formatForDisplay(
                                    DecimalFormatProvider.formatter()
                                )
                            ),
                            // transaction status
                            ListSectionDetailsItem(
                                label = getString(R.string.transaction_details_transaction_status),
                                value = when (args.order.status) {
                                    // Only COMPLETED and FAILED have branches; as with the
                                    // operation type, a new status must be handled here before
                                    // this compiles.
                                    CryptoOrderStatus.COMPLETED -> {
                                        getString(R.string.crypto_order_details_status_completed)
                                    }

                                    CryptoOrderStatus.FAILED -> {
                                        getString(R.string.crypto_order_details_status_failed)
                                    }
                                },
                                textColor = if (args.order.status == CryptoOrderStatus.FAILED) {
                                    // FAILED rows draw their value in the error color, while
                                    // COMPLETED passes null for textColor.
                                    R.color.error
                                } else {
                                    null
                                },
                            ),
                        )
                    }

                    // Receives the quantity and date as already formatted strings; the back arrow
                    // calls the activity's onBackPressed directly.
                    CryptoOrderDetailsContent(
                        amount = quantity,
                        currency = symbol,
                        date = transactionDate,
                        status = status,
                        type = orderType,
                        details = transactionDetails,
                        onNavigationClick = { requireActivity().onBackPressed() }
                    )
                }
            }
        }
    }

    @SuppressWarnings("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, once per view creation, so the event is logged again whenever
        // the view is recreated, for example on returning from the back stack or after a
        // configuration change.
        super.onViewCreated(view, savedInstanceState)
        with(args.order) {
            // Quantity is sent as its plain toString, not the rounded string shown on screen,
            // while price goes through formatDefault; type and status are sent by enum name.
            analyticsLogger.writeLog(
                CryptoTradeAnalytics.buildEvent(
                    eventName = "Crypto Order Details Initiated",
                    params = mapOf(
                        "symbol" to symbol,
                        "type" to type.name,
                        "quantity" to quantity.toString(),
                        "price" to price.formatDefault(),
                        "status" to status.name
                    )
                )
            )
        }
    }
}
