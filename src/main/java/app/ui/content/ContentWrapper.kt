package app.ui.content

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import app.credit.dismiss.GenericUIStateScreen
import credit.state.DaldaLix
import kotlinx.coroutines.flow.StateFlow

/** Puts a screen's Compose content in the app's theme, on the theme's background. */
object ContentWrapper {

    @Composable
    fun Content(content: @Composable () -> Unit) {
        MaterialTheme {
            Surface(color = MaterialTheme.colors.background, content = content)
        }
    }

    @Composable
    operator fun invoke(content: @Composable () -> Unit) = Content(content)

    /**
     * The screen titled [title], with the loading, error or success state that [genericFlow]
     * holds shown over it; dismissing that state calls [backButton].
     */
    @Composable
    operator fun invoke(
        title: String,
        genericFlow: StateFlow<DaldaLix?>,
        content: @Composable () -> Unit,
        backButton: () -> Unit,
    ) = Content {
        Box(Modifier.semantics { paneTitle = title }) {
            content()
            genericFlow.collectAsState().value?.let { GenericUIStateScreen(Modifier, it, backButton) }
        }
    }
}
