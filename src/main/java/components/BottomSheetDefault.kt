package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's bottom-sheet screen (app.bottomsheet.bottomSheetDefault) with the toolbar as its header. */
@Composable
fun bottomSheetDefault(
    modifier: Modifier,
    toolbar: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) = app.bottomsheet.bottomSheetDefault(modifier = modifier, header = toolbar, content = content)
