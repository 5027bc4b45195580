/*
 * Builds the picker as a fixed header row above a scrolling column. Every entry of currencies
 * becomes an AssetSummaryRow whose full width is clickable and routes the tap through
 * ItemClickAction to onItemClick. The rows sit in a plain scrolling Column rather than a lazy
 * list, so all of them are composed at once, and an empty list leaves only the header.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnobex.crypto_currencies.domain.model.CryptoAsset

/**
 * The buy or sell asset picker: the title with an info button, then one row per asset with its
 * trade price; a tap hands the row's asset to [onItemClick].
 */
@Composable
fun AssetPickerBottomSheet(
    modifier: Modifier,
    title: String,
    currencies: List<AssetPickerItem>,
    onItemClick: (CryptoAsset) -> Unit,
    onInfoButtonClick: () -> Unit,
) {
    Column(modifier) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A weight of 1 gives the title all the width the info button leaves free, pushing the
            // button to the row's end.
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.h6)
            IconButton(onClick = onInfoButtonClick) {
                // A null content description leaves the info icon without a label for
                // accessibility services.
                Icon(Icons.Outlined.Info, contentDescription = null)
            }
        }
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The clickable modifier comes before padding, so the padded area around each row also
            // takes the tap.
            currencies.forEach { item ->
                AssetSummaryRow(
                    Modifier.fillMaxWidth().clickable(onClick = ItemClickAction(onItemClick, item)).padding(horizontal = 16.dp, vertical = 12.dp),
                    item.name,
                    item.symbol,
                    item.iconUrl,
                    item.tradePrice
                )
            }
        }
    }
}
