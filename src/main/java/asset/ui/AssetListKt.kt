/*
 * Renders a padded card with a header row above a column of asset rows whose content depends on
 * the list state. In the loading state it draws a fixed number of placeholder rows using the empty
 * asset state. In the data state it draws one clickable row per item, showing that item through
 * the data asset state. Every row goes through AssetListItem, which pads it, adds spacing below
 * and draws a divider after every row but the last. A click passes the item's symbol and name to
 * the caller's callback through a remembered AssetClickHandler.
 */
package asset.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.unit.dp
import colors.AppColors
import app.bottomsheet.Divider
import app.bottomsheet.PaddedContainer
import crypto.asset.CryptoAssetItem
import crypto.asset.CryptoAssetState
import typography.AppTypography

/**
 * A container styled element that contains a list of assets.
 */
@Composable
fun showAssetList(
    modifier: Modifier,
    state: AssetListState,
    headerLeadingText: String,
    headerTrailingText: String,
    onAssetClick: (String, String) -> Unit
) {
    PaddedContainer(
        modifier = modifier,
        content = {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The header gets no bottom padding, so the first row's own top padding sets the
                // gap below it.
                showHeader(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    leadingText = headerLeadingText,
                    trailingText = headerTrailingText
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                ) {
                    // Both subtypes of the sealed AssetListState are handled here, so a new
                    // subtype needs its own branch.
                    when (state) {
                        is AssetListState.Loading -> {
                            (0 until state.numberOfLoadingItems).forEachIndexed { i, _ ->
                                val isNotLast = i < state.numberOfLoadingItems - 1

                                // With the default of three placeholders, indices 0 and 1 get a
                                // divider and index 2 does not. A count of zero or less draws no
                                // rows.
                                AssetListItem(
                                    modifier = Modifier.fillMaxWidth(),
                                    showDivider = isNotLast
                                ) {
                                    CryptoAssetItem(
                                        modifier = Modifier.fillMaxWidth(),
                                        state = CryptoAssetState.Empty
                                    )
                                }
                            }
                        }

                        is AssetListState.Data -> {
                            // An empty item list draws no rows and leaves only the header and
                            // bottom padding.
                            state.items.forEachIndexed { i, item ->
                                val isNotLast = i < state.items.size - 1

                                // clickable is applied before AssetListItem adds its padding, so
                                // the click area covers the padded region of the row as well.
                                AssetListItem(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(
                                            onClick = remember(onAssetClick, item) {
                                                // The handler is keyed on both the callback and the
                                                // item. It is rebuilt only when one of them changes,
                                                // so onClick stays the same object across
                                                // recompositions.
                                                AssetClickHandler(
                                                    onAssetClick = onAssetClick,
                                                    asset = item
                                                )
                                            }
                                        ),
                                    showDivider = isNotLast
                                ) {
                                    CryptoAssetItem(
                                        modifier = Modifier.fillMaxWidth(),
                                        state = CryptoAssetState.Data(
                                            item
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    )
}

/**
 * Pads a single list entry, adds spacing below it and optionally a divider.
 */
@Composable
private inline fun AssetListItem(
    modifier: Modifier,
    showDivider: Boolean,
    content: @Composable ColumnScope.() -> Unit
) {
    // Callers add no vertical spacing between rows. Each row's 16.dp top padding plus the 16.dp
    // spacer gives the gap between consecutive entries.
    Column(modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
        content()

        Spacer(modifier = Modifier.height(16.dp))

        if (showDivider) {
            Divider(startIndent = 48, endIndent = 0)
        }
    }
}

/**
 * Places the two texts at opposite ends of the row. Both are aligned by first baseline, so their
 * different text styles share one baseline instead of being centered.
 */
@Composable
private fun showHeader(
    modifier: Modifier,
    leadingText: String,
    trailingText: String
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        modifier = Modifier.alignBy(FirstBaseline),
        color = AppColors.textPrimary,
        style = AppTypography.headerText,
        text = leadingText
    )
    Text(
        modifier = Modifier.alignBy(FirstBaseline),
        color = AppColors.textSecondary,
        style = AppTypography.body2,
        text = trailingText
    )
}
