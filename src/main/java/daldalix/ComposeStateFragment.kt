/*
 * Shows a Compose screen inside a fragment. onCreateView returns a ComposeView whose content
 * observes stateLiveData and passes the latest DaldaLix to GenericUiStateScreen, so posting a new
 * value redraws the screen. The screen's callback ends in dismissWithResult.
 */
package daldalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.u3_2
import androidx.lifecycle.n0_2
import app.ui.content.ContentWrapper as ScreenContent
import app.credit.dismiss.GenericUIStateScreen as GenericUiStateScreen
import credit.state.DaldaLix

/**
 * Renders GenericUiStateScreen for whatever DaldaLix is posted to stateLiveData.
 */
class ComposeStateFragment : DaldaLixFragment() {

    val stateLiveData = n0_2<DaldaLix>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                u3_2.b_2.a
            )
            setContent {

                ScreenContent {
                    // The state stays null until a value is posted, and GenericUiStateScreen
                    // receives that null as it is.
                    val state by stateLiveData.observeAsState()
                    GenericUiStateScreen(
                        Modifier.fillMaxSize(),
                        state,
                        {
                            // No payload is passed, so the result carries only the dismissed flag.
                            dismissWithResult()
                        },
                    )
                }
            }
        }
}
