/*
 * Renders one asset row in Compose: a 40 dp circular icon, then two rows of text, with name
 * against quantity and symbol above, and market price with price change against held value below.
 * An Empty state builds blank placeholder data and sets isLoading, which each visible piece passes
 * to the skeleton modifier along with its own placeholder width; a Data state shows its value as
 * is. The price change text comes from rememberPriceChangeText and feeds both the annotated string
 * and its inline content.
 */
package crypto.asset

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bottomsheet.SkeletonShape
import app.bottomsheet.skeleton
import coil.compose.AsyncImage
import pricechange.appendPriceChangeText
import pricechange.rememberPriceChangeText

@Composable
fun CryptoAssetItem(
    modifier: Modifier = Modifier,
    state: CryptoAssetState,
) {
    // Only the Empty state counts as loading; a Data state always renders its real values with
    // isLoading false.
    val isLoading = state is CryptoAssetState.Empty
    // Placeholder content shown under the skeleton while loading
    val item = when (state) {
        is CryptoAssetState.Data -> state.value
        is CryptoAssetState.Empty -> CryptoAssetItemData(
            name = "",
            symbol = ",",
            marketPrice = "",
            priceChangePercentage = 0f.toString(),
            cryptoIconUrl = "",
            quantityMarketPrice = "",
            quantity = "",
        )
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the icon from cryptoIconUrl into a fixed 40 dp box; ContentScale.Crop fills
        // the circle clip without stretching.
        AsyncImage(
            model = item.cryptoIconUrl,
            contentDescription = null,
            modifier = Modifier.size(40.dp)
                .skeleton(isLoading, shape = SkeletonShape.Rounded)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Unweighted siblings are measured first, so the quantity text keeps its full
                // width and the name takes the rest, ellipsized but never under 100 dp; fill =
                // false stops it stretching past its text.
                Text(
                    text = item.name,
                    modifier = Modifier.widthIn(min = 100.dp)
                        .weight(1f, fill = false)
                        .skeleton(isLoading, Modifier.width(100.dp), SkeletonShape.Rounded),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Quantity and symbol are joined by a space, e.g. quantity "2.5" with symbol "ABC"
                // shows "2.5 ABC".
                Text(
                    text = "${item.quantity} ${item.symbol}",
                    modifier = Modifier.skeleton(isLoading, Modifier.width(100.dp), SkeletonShape.Rounded),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }

            Spacer(modifier = Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted wrapper gives the price line whatever space the held value leaves,
                // and carries one 140 dp skeleton for price and change text together.
                Row(
                    modifier = Modifier.widthIn(min = 50.dp)
                        .weight(1f, fill = false)
                        .skeleton(isLoading, Modifier.width(140.dp), SkeletonShape.Rounded),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val percentageText = rememberPriceChangeText(item.priceChangePercentage)

                    Text(
                        text = buildAnnotatedString {
                            withStyle(MaterialTheme.typography.body2.toSpanStyle()) {
                                append(item.marketPrice)
                            }
                            append(' ')
                            appendPriceChangeText(percentageText)
                        },
                        modifier = Modifier.widthIn(min = 50.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        inlineContent = percentageText.inlineContent,
                        style = MaterialTheme.typography.body2
                    )
                }

                Spacer(modifier = Modifier.width(4.dp))
                // The held value is right-aligned and unweighted, so it is measured before the
                // price wrapper and never shrinks for it.
                Text(
                    text = item.quantityMarketPrice,
                    modifier = Modifier.skeleton(isLoading, Modifier.width(48.dp), SkeletonShape.Rounded),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
