package bottomsheet

import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable

/** The Google Pay migration screen's top bar. */
@Composable
fun MigrationTopAppBar() {
    TopAppBar(title = { Text("Google Pay") })
}
