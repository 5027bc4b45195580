package app.di2

import com.galnobex.network.SessionManager
import com.galnobex.network.SessionUIController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Opens the logout splash screen whenever the session manager asks for it.
 */
class NavigateToLogoutSplashCoroutine(
    val sessionManager: SessionManager,
    val uiController: SessionUIController,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The emitted value is ignored. collectLatest cancels an unfinished launch when a newer
        // request arrives.
        sessionManager.navigateToLogoutSplash.collectLatest {
            uiController.launchLogoutSplash()
        }
    }
}
