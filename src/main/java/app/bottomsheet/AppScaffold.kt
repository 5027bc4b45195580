package app.bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Screen frame: top bar above the content, snackbars through the sheet data's scaffold state. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    sheetScaffoldData: SheetScaffoldData<*>,
    scaffoldContent: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        scaffoldState = sheetScaffoldData.scaffoldState,
        topBar = topBar,
        content = scaffoldContent,
    )
}

/** Screen frame without a sheet: top bar above the content. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        content = content,
    )
}
