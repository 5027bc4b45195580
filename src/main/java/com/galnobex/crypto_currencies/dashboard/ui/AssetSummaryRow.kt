/*
 * Lays out a single asset row. The image is loaded from iconUrl by Coil at 40 dp and clipped to a
 * circle, then a 12 dp gap follows before the text. The caller's modifier supplies the width,
 * click handling and padding.
 */
package com.galnobex.crypto_currencies.dashboard.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** One asset of the crypto card: its round icon, name over symbol, and its price at the end. */
@Composable
fun AssetSummaryRow(modifier: Modifier, name: String, symbol: String, iconUrl: String, price: String) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = iconUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
        Spacer(Modifier.width(12.dp))
        // A weight of 1 gives the text column all leftover width, so the price stays at the row's
        // end however long the name is.
        Column(Modifier.weight(1f)) {
            Text(name, style = MaterialTheme.typography.body1)
            Text(symbol, style = MaterialTheme.typography.caption)
        }
        Text(price, style = MaterialTheme.typography.body1)
    }
}
