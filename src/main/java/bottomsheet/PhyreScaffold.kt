package bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A sheet screen: the top bar above the content, which takes the rest of the height. */
@Composable
fun PhyreScaffold(modifier: Modifier = Modifier, topBar: @Composable () -> Unit = {}, content: @Composable () -> Unit) {
    Column(modifier) {
        topBar()
        Box(Modifier.weight(1f)) { content() }
    }
}
