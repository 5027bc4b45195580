/*
 * Holds ready-made composable lambdas as fixed values in one singleton, so callers can pass the
 * same instances wherever a content or slot parameter is needed. Two draw nothing and two draw a
 * thin box as sheet content. The snackbar pair works together: snackbarHostLambda gives
 * snackbarContentLambda to SnackbarHost, which calls it with the data of each snackbar it shows.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas for snackbars and bottom sheet content.
 */
internal object SnackbarLambdas {
    /**
     * Both empty lambdas draw nothing and differ only in the name that holds them.
     */
    val emptyContentLambda: @Composable () -> Unit = {}
    val emptyContentAltLambda: @Composable () -> Unit = {}

    /**
     * Full-width box, 1dp high, used as bottom sheet content.
     */
    val boxContentLambda: @Composable ColumnScope.(ModalBottomSheetState.SheetData.Empty) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
        )
    }

    /**
     * Full-width box, 1dp high, used as bottom sheet content.
     */
    val boxContentAltLambda: @Composable ColumnScope.(ModalBottomSheetState.SheetData) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
        )
    }

    /**
     * Snackbar showing the message of the given snackbar data.
     */
    val snackbarContentLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
        Snackbar(
            modifier = Modifier
                .padding(8.dp)
                .wrapContentWidth(),
            contentColor = Color.White
        ) {
            // Only the message is drawn, so a snackbar's action label gets no button here. The
            // text colour is forced to white by copying body2 rather than taken from the theme's
            // typography.
            Text(
                text = snackbarData.message,
                style = MaterialTheme.typography.body2.copy(color = Color.White)
            )
        }
    }

    /**
     * Snackbar host that shows its snackbars with [snackbarContentLambda].
     */
    val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = { snackbarHostState ->
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = snackbarContentLambda
        )
    }
}
