package app.di2

import com.galnobex.network.SessionManager
import com.galnobex.network.SessionUIController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Opens the landing screen for every logout event emitted by the session manager.
 */
class NavigateToLandingCoroutine(
    val sessionManager: SessionManager,
    val uiController: SessionUIController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the previous launch if a new event arrives first. This call
        // suspends for as long as the flow stays active.
        sessionManager.navigateToLanding.collectLatest {
            uiController.launchLandingActivity(it)
        }
    }
}
