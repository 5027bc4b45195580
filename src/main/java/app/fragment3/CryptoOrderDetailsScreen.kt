/*
 * Draws the order details screen: a scaffold with a back button in its top bar and a sheet holding
 * an amount header above a titled list of detail rows. The caller passes in already formatted text
 * and detail rows, and back clicks go straight to onNavigationClick. The only logic here picks the
 * amount's color from the order status and its operation.
 */
package app.fragment3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnobex.crypto_currencies.domain.model.CryptoOperation
import com.galnobex.crypto_currencies.domain.model.CryptoOrderStatus
import com.galnobex.R
import designsystem.AmountHeader
import designsystem.DetailItem
import designsystem.DetailsSection
import designsystem.NavigationIconButton
import designsystem.PhyreScaffold
import app.bottomsheet.SheetNavIcon
import theme.OutboundTransaction

@Composable
fun CryptoOrderDetailsContent(
    amount: String,
    currency: String,
    date: String,
    status: CryptoOrderStatus,
    type: CryptoOperation,
    details: List<DetailItem>,
    onNavigationClick: () -> Unit
) {
    // Spacing inside the sheet is 32 dp above the amount header and 16 dp between the header and
    // the details section.
    PhyreScaffold(
        modifier = Modifier.fillMaxSize(),
        topAppBar = {
            NavigationIconButton(
                navIcon = SheetNavIcon.ARROW_BACK,
                onClick = onNavigationClick
            )
        },
        sheetContent = {
            Spacer(modifier = Modifier.height(32.dp))
            
            val color = when (status) {
                // The when has no else branch, so a new status value needs its own branch here
                // before this compiles.
                CryptoOrderStatus.COMPLETED -> {
                    when (type) {
                        // A completed buy reads its color from resources, while a completed sell
                        // uses the theme constant.
                        CryptoOperation.BUY -> colorResource(R.color.inboundTransaction)
                        CryptoOperation.SELL -> OutboundTransaction
                    }
                }
                // A failed order takes the theme's error color whatever its operation, so a failed
                // SELL is not drawn in the outbound color.
                CryptoOrderStatus.FAILED -> MaterialTheme.colors.error
            }
            
            AmountHeader(
                amount = amount,
                amountColor = color,
                currency = currency,
                date = date
            )
            
            Spacer(modifier = Modifier.height(16.dp))
            
            DetailsSection(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = stringResource(R.string.crypto_order_details_section_title),
                details = details
            )
        }
    )
}
