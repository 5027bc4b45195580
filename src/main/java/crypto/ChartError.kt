package crypto

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galnobex.R

/** Shown in the chart's place when its data failed to load: the error text and a retry button. */
@Composable
fun ChartError(onRetryClick: () -> Unit, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.crypto_data_loading_error_message))
        TextButton(onClick = onRetryClick) {
            Text(stringResource(R.string.try_again))
        }
    }
}
