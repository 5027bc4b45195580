package app.orders

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bottomsheet.ButtonColors
import app.bottomsheet.Divider
import app.bottomsheet.ModalSheet
import app.bottomsheet.PaddedContainer
import app.bottomsheet.SkeletonShape
import app.bottomsheet.skeleton
import app.theme.SheetTitleColor
import app.pricechange.ui.ErrorState
import app.typography.groupLabel
import app.typography.sectionTitle
import com.galnobex.R

/**
 * Each of the four OrderListState cases handled below gets its own layout inside the shared padded
 * container. The callbacks are only passed down: onOrderClick and onSeeAllButtonClick reach the
 * grouped list in the loaded case, and onRetryClick reaches ErrorState in the error case.
 */
@Composable
fun RecentTransactionsSection(
    modifier: Modifier = Modifier,
    state: OrderListState,
    onOrderClick: (OrderListItem.OrderItemData) -> Unit,
    onSeeAllButtonClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    PaddedContainer(
        modifier = modifier
    ) {
        when (state) {
            is OrderListState.LoadingOrders -> LoadingPlaceholder(modifier = Modifier.padding(16.dp))
            is OrderListState.LoadedOrders ->  {
                // The "all transactions" string is uppercased before it is passed as subtitle, and
                // onSeeAllButtonClick is passed in the onRefresh slot. The parameter names of
                // TransactionGroupList therefore do not match what this caller binds to them.
                TransactionGroupList(
                    modifier = Modifier.fillMaxWidth(),
                    title = state.title,
                    list = state.orders,
                    onSelect = onOrderClick,
                    subtitle = stringResource(R.string.wallet_dashboard_recent_transaction_all_transactions_button).uppercase(),
                    onRefresh = onSeeAllButtonClick
                )
            }
            is OrderListState.EmptyOrders -> ResourceLabel(
                imageId = state.imageId,
                modifier = Modifier.padding(16.dp),
                text = state.text
            )
            is OrderListState.OrderError -> {
                // The error case keeps the section title above the retry UI, so the section keeps
                // its heading while ErrorState offers a retry through onRetryClick.
                Column(modifier = Modifier
                    .padding(16.dp)
                ) {
                    SectionTitle(title = state.title)
                    // Padding comes before fillMaxSize, so ErrorState fills only the space left
                    // inside the 16dp start, top and end insets.
                    ErrorState(
                        retry = onRetryClick,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                            .fillMaxSize()
                    )
                }
            }
        }
    }
}


/**
 * This is the shared heading for the loaded list and the error state. The caller's modifier goes
 * only to the Text, while colour and style stay fixed.
 */
@Composable
fun SectionTitle(
    modifier: Modifier = Modifier,
    title: String, ) {
    Text(
        text = title,
        modifier = modifier,
        color = SheetTitleColor,
        style = MaterialTheme.typography.sectionTitle
    )
}
/**
 * This is the placeholder drawn while orders load: rounded bars 110dp and 48dp wide, one
 * OrderDetails row, then a centred 56dp bar, with 16dp gaps. Every Text is empty, so each bar's
 * size comes from the width passed to skeleton rather than from content.
 */
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(
            "",
            modifier = Modifier.skeleton(true, Modifier.width(110.dp), SkeletonShape.Rounded)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            "",
            modifier = Modifier.skeleton(true, Modifier.width(48.dp), SkeletonShape.Rounded)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // OrderDetails is given OrderListEntry.OrderEntryDivider instead of a real order, so no
        // order data is needed to draw this placeholder row.
        OrderDetails(
            state = OrderListEntry.OrderEntryDivider)
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighted spacers keep the skeleton text centred in the row
            Spacer(modifier = Modifier.weight(1f).fillMaxSize())
            Text(
                text = "",
                modifier = Modifier.skeleton(true, Modifier.width(56.dp), SkeletonShape.Rounded)
            )
            Spacer(modifier = Modifier.weight(1f).fillMaxSize())
        }
    }
}
/**
 * This is the empty-state label: centred text above a drawable. imageId must name a drawable
 * because painterResource loads it directly, and the null contentDescription leaves the image
 * without a spoken label.
 */
@Composable
fun ResourceLabel(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes imageId: Int) {
    Column (
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.sectionTitle
        )
        Spacer(modifier = Modifier.height(16.dp))

        // ContentScale.Fit keeps the image's aspect ratio within the bounds the Column gives it.
        Image(painter = painterResource(imageId),
            contentDescription = null,
            contentScale = ContentScale.Fit)
    }
}
/**
 * Each pair's first value is a group label shown uppercased, and its second is the entries drawn
 * beneath it, with groups and entries kept in list order. For example, [("Today", [a, b]),
 * ("Yesterday", [c])] gives TODAY, rows a and b with one divider between them, then YESTERDAY with
 * row c and no divider. An empty list shows only the title and the sheet.
 */
@Composable
fun TransactionGroupList(
    modifier: Modifier = Modifier,
    title: String,
    list: List<Pair<String, List<OrderListEntry>>>,
    subtitle: String,
    onSelect: (OrderListItem.OrderItemData) -> Unit,
    onRefresh: () -> Unit
) {
    // Top padding is chained after the caller's modifier, so it adds to any padding the caller
    // already set.
    Column(
        modifier = modifier.padding(top = 16.dp)
    ) {
        SectionTitle(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = title
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            list.forEach { item ->
                Text(
                    item.first.uppercase(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.groupLabel
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Each row's click lambda is kept with remember, keyed on the entry and
                    // onSelect, so the clickable modifier sees the same callback across
                    // recompositions. It is rebuilt only when either key changes; a click hands the
                    // entry's OrderItemData to onSelect, and an entry without one selects nothing.
                    item.second.forEachIndexed { index, order ->
                        Column(
                            modifier = Modifier
                                .clickable(
                                    onClick = remember(order, onSelect) {
                                        { ((order as? OrderListEntry.OrderEntryItem)?.order as? OrderListItem.OrderItemData)?.let(onSelect) }
                                    }
                                )
                                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        ) {
                            // OrderDetails receives the raw entry, so non-item entries such as
                            // OrderEntryDivider are drawn here too. Their rows stay clickable, but
                            // a click reaches onSelect only through an OrderItemData.
                            OrderDetails(state = order)
                            Spacer(modifier = Modifier.height(16.dp))
                            // No divider after the last entry of a group
                            if (index != item.second.lastIndex) {
                                Divider(startIndent = 48, endIndent = 0)
                            }
                        }
                    }
                }
            }
        }
        // ModalSheet is placed after all groups whatever the list size. It receives the uppercased
        // subtitle as its title and onRefresh as its onDismiss.
        ModalSheet(
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonColors.ButtonVariantColors(),
            title = subtitle,
            onDismiss = onRefresh
        )
    }
}
