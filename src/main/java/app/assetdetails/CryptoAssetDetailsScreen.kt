/*
 * Draws the details screen for one crypto asset from State holders that the caller owns, and sends
 * every user action back through the callbacks it was given. The layout depends on the orientation
 * value. In portrait it shows a top bar with a back arrow, an optional sell/buy header, and a
 * scrolling list holding the chart and the orders. In landscape only the chart is shown, filling
 * the screen, and the system back press is routed to the chart expand callback. A non-null error
 * string is shown as an indefinite snackbar, which is dismissed once the error becomes null. A
 * hard-coded list of timestamped price points follows; its first entries are 60,000 ms apart.
 */
package app.assetdetails

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import chart.ChartInterval
import app.chart.ChartPoint
import app.chart.ChartState
import chart.CryptoChart
import chart.PriceChange
import chart.rememberChartSelectionState
import com.galnobex.R
import designsystem.PhyreScaffold
import designsystem.TopBar
import designsystem.TopBarIcon
import designsystem.rememberPhyreScaffoldState
import header.Operation
import app.ui.payment.ToolbarState
import kotlinx.coroutines.launch
import orders.CryptoOrders
import app.orders.OrderListItem.CryptoOrder
import orders.OrdersState

/**
 * Each parameter is a State, and its value is read where it is used, so a change to one of them
 * recomposes the parts that read it. The screen keeps no data of its own except the remembered
 * scope, scaffold state and chart selection state.
 */
@Composable
internal fun CryptoAssetDetailsScreen(
    modifier: Modifier = Modifier,
    orientation: State<Int>,
    cryptoCurrencyName: String,
    headerState: State<ToolbarState?>,
    chartState: State<ChartState?>,
    ordersState: State<OrdersState>,
    dataErrorState: State<String?>,
    onBuyClick: () -> Unit,
    onSellClick: () -> Unit,
    onChartIntervalSelected: (ChartInterval) -> Unit,
    onChartRetryClick: () -> Unit,
    onChartExpandClick: () -> Unit,
    onOrderClick: (CryptoOrder) -> Unit,
    onOrdersRetryClick: () -> Unit,
    onSeeAllOrdersClick: () -> Unit,
    onNavigationBackClick: () -> Unit
) {
    // The handler is enabled only in landscape, where there is no top bar. There a back press
    // calls the expand callback instead of leaving the screen. In portrait the handler is
    // disabled, so back presses fall through to whatever handles them outside this screen.
    BackHandler(enabled = orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
        onChartExpandClick()
    }
    // This scope belongs to this composition, so coroutines launched in it are cancelled when the
    // screen leaves composition, not when a single effect does.
    val scope = rememberCoroutineScope()
    // The same scaffold state is passed to PhyreScaffold below, so the snackbar shown through its
    // inner host state appears in that scaffold.
    val scaffoldState = rememberPhyreScaffoldState()
    // The value is read once, so the null check and the launched snackbar use the same string.
    val errorMessage = dataErrorState.value
    // Both branches run on every recomposition, so the snackbar is either being requested or being
    // dismissed, never left to a stale state.
    if (errorMessage != null) {
        // The key is the host state, not the message. While the error stays non-null the effect
        // does not relaunch, even if the text changes. It runs again only after it leaves
        // composition, for example when the error goes to null and then back to a value.
        LaunchedEffect(scaffoldState.scaffoldState.snackbarHostState) {
            // The snackbar coroutine is launched in the screen scope rather than in the effect's
            // own coroutine. When the error turns null and the effect leaves composition, the
            // snackbar is therefore not cancelled; the dismiss call in the else branch ends it
            // instead.
            scope.launch {
                // showSnackbar suspends until the snackbar is dismissed. With Indefinite duration
                // it never times out, so it stays up until the else branch dismisses it or the
                // user does.
                scaffoldState.scaffoldState.snackbarHostState.showSnackbar(
                    message = errorMessage,
                    duration = SnackbarDuration.Indefinite
                )
            }
        }
    } else {
        // No error any more: hide the snackbar that may still be shown
        scaffoldState.scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
    }
    // The selection state is remembered once, above the orientation split. Both places that call
    // CryptoAssetDetails pass this same instance to the chart.
    val chartSelectionState = rememberChartSelectionState()
    PhyreScaffold(
        modifier = modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            if (orientation.value == Configuration.ORIENTATION_PORTRAIT) {
                // The top bar exists only in portrait. In landscape the top bar slot is empty, so
                // leaving that mode relies on the BackHandler above.
                TopBar(
                    title = cryptoCurrencyName,
                    actionIcon = TopBarIcon.ARROW_BACK,
                    actionCallback = onNavigationBackClick
                )
            }
        },
    ) {
        // The local composable sets the chart arguments in one place for both layouts, so only the
        // modifier differs between them. When chartState is null, a Content state with placeholder
        // values and PriceChange.None is passed, so the chart always gets a non-null state.
        @Composable
        fun CryptoAssetDetails(modifier: Modifier) {
            // The arguments are positional, so their order must match CryptoChart's parameter
            // list. The five intervals are offered in the order listed, from DAY_1 up to MONTHS_6.
            CryptoChart(
                modifier,
                orientation.value,
                chartState.value ?: ChartState.Content("", "0.0", PriceChange.None),
                chartSelectionState,
                listOf(
                    ChartInterval.DAY_1,
                    ChartInterval.WEEK_1,
                    ChartInterval.MONTH,
                    ChartInterval.MONTHS_3,
                    ChartInterval.MONTHS_6
                ),
                onChartIntervalSelected,
                onChartRetryClick,
                onChartExpandClick
            )
        }

        // Children are centred horizontally and inset by 16dp on the sides and at the top. Each
        // orientation branch fills this column in its own way.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // In landscape the header, spacer and orders are all skipped. The chart fills the
            // column with a 16dp bottom gap.
            if (orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
                // fillMaxSize comes after the bottom padding, so the chart fills the space left
                // once the 16dp is taken off.
                CryptoAssetDetails(
                    Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxSize()
                )
            } else {
                // The header is read once, so the null check and the Operation call see the same
                // value.
                val header = headerState.value
                // With no header yet, the Operation row is left out. The 24dp spacer below is
                // still added, so the list keeps its gap from the top of the column.
                if (header != null) {
                    // Labels and callbacks are positional pairs, with sell before buy. Swapping
                    // one pair without the other would attach a label to the wrong action.
                    Operation(
                        Modifier.fillMaxWidth(),
                        header,
                        stringResource(R.string.crypto_operation_sell_button_title),
                        onSellClick,
                        stringResource(R.string.crypto_operation_buy_button_title),
                        onBuyClick,
                    )
                }
                // This fixed gap separates the header from the scrolling list.
                Spacer(Modifier.height(24.dp))
                // The chart and the orders are two items of one lazy list, so they scroll
                // together, while the header above stays fixed.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // The orders state is read in the list's content lambda, once per composition
                    // of that lambda, and the value is handed to the orders item.
                    val orders = ordersState.value
                    item {
                        // In portrait the chart takes the full width and its own natural height,
                        // because this is a list item.
                        CryptoAssetDetails(Modifier.fillMaxWidth())
                    }
                    // The orders item gets the whole OrdersState plus the click, see-all and retry
                    // callbacks. How each state is drawn is decided inside CryptoOrders.
                    item {
                        CryptoOrders(
                            orders,
                            onOrderClick,
                            onSeeAllOrdersClick,
                            onOrdersRetryClick
                        )
                    }
                }
            }
        }
    }
}

// Hard-coded price points with their timestamps in milliseconds
internal val chartPoints = listOf(
    ChartPoint(20147.42, 1657756800000L),
    ChartPoint(20130.99, 1657756860000L),
    ChartPoint(20168.8, 1657756920000L),
    ChartPoint(20191.2, 1657756980000L),
    ChartPoint(20242.69, 1657757040000L),
    ChartPoint(20238.47, 1657757100000L),
    ChartPoint(20220.45, 1657757160000L),
    ChartPoint(20208.97, 1657757220000L),
    ChartPoint(20191.32, 1657757280000L),
    ChartPoint(20180.33, 1657757340000L),
    ChartPoint(20177.51, 1657757400000L),
    ChartPoint(20181.53, 1657757460000L),
    ChartPoint(20174.86, 1657757520000L),
    ChartPoint(20174.5, 1657757580000L),
    ChartPoint(20189.68, 1657757640000L),
    ChartPoint(20216.91, 1657757700000L),
    ChartPoint(20191.06, 1657757760000L),
    ChartPoint(20172.94, 1657757820000L),
    ChartPoint(20150.74, 1657757880000L),
    ChartPoint(20137.02, 1657757940000L),
    ChartPoint(20154.42, 1657758000000L),
    ChartPoint(20124.02, 1657758060000L),
    ChartPoint(20122.91, 1657758120000L),
    ChartPoint(20125.0, 1657758180000L),
    ChartPoint(20111.08, 1657758240000L),
    ChartPoint(20121.66, 1657758300000L),
    ChartPoint(20127.63, 1657758360000L),
    ChartPoint(20124.4, 1657758420000L),
    ChartPoint(20139.72, 1657758480000L),
    ChartPoint(20102.0, 1657758540000L),
    ChartPoint(20121.25, 1657758600000L),
    ChartPoint(20149.21, 1657758660000L),
    ChartPoint(20135.57, 1657758720000L),
    ChartPoint(20146.79, 1657758780000L),
    ChartPoint(20145.46, 1657758840000L),
    ChartPoint(20140.68, 1657758900000L),
    ChartPoint(20148.47, 1657758960000L),
    ChartPoint(20151.72, 1657759020000L),
    ChartPoint(20154.87, 1657759080000L),
    ChartPoint(20160.11, 1657759140000L),
    ChartPoint(20164.45, 1657759200000L),
    ChartPoint(20164.52, 1657759260000L),
    ChartPoint(20185.0, 1657759320000L),
    ChartPoint(20197.34, 1657759380000L),
    ChartPoint(20191.49, 1657759440000L),
    ChartPoint(20204.2, 1657759500000L),
    ChartPoint(20208.65, 1657759560000L),
    ChartPoint(20221.2, 1657759620000L),
    ChartPoint(20248.16, 1657759680000L),
    ChartPoint(20222.13, 1657759740000L),
    ChartPoint(20217.64, 1657759800000L),
    ChartPoint(20247.76, 1657759860000L),
    ChartPoint(20263.66, 1657759920000L),
    ChartPoint(20254.87, 1657759980000L),
    ChartPoint(20273.4, 1657760040000L),
    ChartPoint(20250.0, 1657760100000L),
    ChartPoint(20249.28, 1657760160000L),
    ChartPoint(20249.13, 1657760220000L),
    ChartPoint(20256.47, 1657760280000L),
    ChartPoint(20254.02, 1657760340000L),
    ChartPoint(20255.99, 1657760400000L),
    ChartPoint(20250.57, 1657760460000L),
    ChartPoint(20209.51, 1657760520000L),
    ChartPoint(20211.28, 1657760580000L),
    ChartPoint(20215.77, 1657760640000L),
    ChartPoint(20192.56, 1657760700000L),
    ChartPoint(20198.42, 1657760760000L),
    ChartPoint(20211.7, 1657760820000L),
    ChartPoint(20209.66, 1657760880000L),
    ChartPoint(20204.27, 1657760940000L),
    ChartPoint(20237.65, 1657761000000L),
    ChartPoint(20247.29, 1657761060000L),
    ChartPoint(20260.7, 1657761120000L),
    ChartPoint(20284.16, 1657761180000L),
    ChartPoint(20287.53, 1657761240000L),
    ChartPoint(20297.3, 1657761300000L),
    ChartPoint(20304.46, 1657761360000L),
    ChartPoint(20318.9, 1657761420000L),
    ChartPoint(20295.46, 1657761480000L),
    ChartPoint(20263.49, 1657761540000L),
    ChartPoint(20254.65, 1657761600000L),
    ChartPoint(20257.43, 1657761660000L),
    ChartPoint(20268.09, 1657761720000L),
    ChartPoint(20265.01, 1657761780000L),
    ChartPoint(20234.88, 1657761840000L),
    ChartPoint(20215.77, 1657761900000L),
    ChartPoint(20222.11, 1657761960000L),
    ChartPoint(20222.0, 1657762020000L),
    ChartPoint(20220.79, 1657762080000L),
    ChartPoint(20219.76, 1657762140000L),
    ChartPoint(20205.26, 1657762200000L),
    ChartPoint(20201.99, 1657762260000L),
    ChartPoint(20181.81, 1657762320000L),
    ChartPoint(20185.17, 1657762380000L),
    ChartPoint(20200.65, 1657762440000L),
    ChartPoint(20200.0, 1657762500000L),
    ChartPoint(20205.1, 1657762560000L),
    ChartPoint(20209.21, 1657762620000L),
    ChartPoint(20197.52, 1657762680000L),
    ChartPoint(20196.18, 1657762740000L),
    ChartPoint(20196.42, 1657762800000L),
    ChartPoint(20209.13, 1657762860000L),
    ChartPoint(20206.89, 1657762920000L),
    ChartPoint(20195.76, 1657762980000L),
    ChartPoint(20198.51, 1657763040000L),
    ChartPoint(20201.98, 1657763100000L),
    ChartPoint(20197.02, 1657763160000L),
    ChartPoint(20208.92, 1657763220000L),
    ChartPoint(20206.42, 1657763280000L),
    ChartPoint(20192.42, 1657763340000L),
    ChartPoint(20193.28, 1657763400000L),
    ChartPoint(20196.14, 1657763460000L),
    ChartPoint(20203.21, 1657763520000L),
    ChartPoint(20196.12, 1657763580000L),
    ChartPoint(20204.23, 1657763640000L),
    ChartPoint(20199.87, 1657763700000L),
    ChartPoint(20182.78, 1657763760000L),
    ChartPoint(20188.67, 1657763820000L),
    ChartPoint(20223.61, 1657763880000L),
    ChartPoint(20225.76, 1657763940000L),
    ChartPoint(20224.57, 1657764000000L),
    ChartPoint(20207.85, 1657764060000L),
    ChartPoint(20196.55, 1657764120000L),
    ChartPoint(20227.05, 1657764180000L),
    ChartPoint(20218.31, 1657764240000L),
    ChartPoint(20212.96, 1657764300000L),
    ChartPoint(20205.27, 1657764360000L),
    ChartPoint(20181.51, 1657764420000L),
    ChartPoint(20190.04, 1657764480000L),
    ChartPoint(20181.48, 1657764540000L),
    ChartPoint(20175.27, 1657764600000L),
    ChartPoint(20176.49, 1657764660000L),
    ChartPoint(20172.69, 1657764720000L),
    ChartPoint(20180.81, 1657764780000L),
    ChartPoint(20183.32, 1657764840000L),
    ChartPoint(20182.28, 1657764900000L),
    ChartPoint(20188.2, 1657764960000L),
    ChartPoint(20197.21, 1657765020000L),
    ChartPoint(20193.58, 1657765080000L),
    ChartPoint(20199.7, 1657765140000L),
    ChartPoint(20199.44, 1657765200000L),
    ChartPoint(20182.83, 1657765260000L),
    ChartPoint(20185.92, 1657765320000L),
    ChartPoint(20194.72, 1657765380000L),
    ChartPoint(20191.64, 1657765440000L),
    ChartPoint(20202.16, 1657765500000L),
    ChartPoint(20201.0, 1657765560000L),
    ChartPoint(20192.26, 1657765620000L),
    ChartPoint(20194.27, 1657765680000L),
    ChartPoint(20195.85, 1657765740000L),
    ChartPoint(20199.63, 1657765800000L),
    ChartPoint(20191.52, 1657765860000L),
    ChartPoint(20186.23, 1657765920000L),
    ChartPoint(20208.92, 1657765980000L),
    ChartPoint(20201.21, 1657766040000L),
    ChartPoint(20210.84, 1657766100000L),
    ChartPoint(20211.62, 1657766160000L),
    ChartPoint(20226.88, 1657766220000L),
    ChartPoint(20222.91, 1657766280000L),
    ChartPoint(20225.98, 1657766340000L),
    ChartPoint(20223.39, 1657766400000L),
    ChartPoint(20185.09, 1657766460000L),
    ChartPoint(20193.15, 1657766520000L),
    ChartPoint(20210.63, 1657766580000L),
    ChartPoint(20174.44, 1657766640000L),
    ChartPoint(20180.31, 1657766700000L),
    ChartPoint(20183.19, 1657766760000L),
    ChartPoint(20167.0, 1657766820000L),
    ChartPoint(20167.0, 1657766880000L),
    ChartPoint(20155.87, 1657766940000L),
    ChartPoint(20162.39, 1657767000000L),
    ChartPoint(20137.32, 1657767060000L),
    ChartPoint(20131.4, 1657767120000L),
    ChartPoint(20125.52, 1657767180000L),
    ChartPoint(20140.13, 1657767240000L),
    ChartPoint(20157.52, 1657767300000L),
    ChartPoint(20157.38, 1657767360000L),
    ChartPoint(20162.65, 1657767420000L),
    ChartPoint(20185.82, 1657767480000L),
    ChartPoint(20191.06, 1657767540000L),
    ChartPoint(20194.14, 1657767600000L),
    ChartPoint(20200.29, 1657767660000L),
    ChartPoint(20238.36, 1657767720000L),
    ChartPoint(20231.72, 1657767780000L),
    ChartPoint(20243.32, 1657767840000L),
    ChartPoint(20226.66, 1657767900000L),
    ChartPoint(20221.36, 1657767960000L),
    ChartPoint(20229.22, 1657768020000L),
    ChartPoint(20233.96, 1657768080000L),
    ChartPoint(20233.41, 1657768140000L),
    ChartPoint(20232.41, 1657768200000L),
    ChartPoint(20228.52, 1657768260000L),
    ChartPoint(20228.42, 1657768320000L),
    ChartPoint(20225.05, 1657768380000L),
    ChartPoint(20228.39, 1657768440000L),
    ChartPoint(20220.0, 1657768500000L),
    ChartPoint(20224.23, 1657768560000L),
    ChartPoint(20239.05, 1657768620000L),
    ChartPoint(20247.6, 1657768680000L),
    ChartPoint(20259.24, 1657768740000L)
)
