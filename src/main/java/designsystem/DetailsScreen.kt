package designsystem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.bottomsheet.AmountText
import app.bottomsheet.ListSectionDetails
import app.bottomsheet.ListSectionDetailsItem
import app.bottomsheet.SheetNavIcon
import com.galnobex.R

/** One title/description row of a DetailsSection. */
typealias DetailItem = ListSectionDetailsItem

/** A details screen: the top bar above a scrolling sheet. */
@Composable
fun PhyreScaffold(modifier: Modifier = Modifier, topAppBar: @Composable () -> Unit, sheetContent: @Composable ColumnScope.() -> Unit) {
    Column(modifier) {
        topAppBar()
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), content = sheetContent)
    }
}

/** The back or close button of a details screen. */
@Composable
fun NavigationIconButton(navIcon: SheetNavIcon, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painterResource(if (navIcon == SheetNavIcon.ARROW_BACK) R.drawable.ic_arrow_back_black_24dp else R.drawable.ic_close),
            contentDescription = null
        )
    }
}

/** The amount in its colour with its currency, the date below. */
@Composable
fun AmountHeader(amount: String, amountColor: Color, currency: String, date: String) =
    AmountText(amount = amount, color = amountColor, currency = currency, subtitle = date)

/** A titled list of details. */
@Composable
fun DetailsSection(modifier: Modifier = Modifier, title: String, details: List<DetailItem>) =
    ListSectionDetails(modifier, title, details)
