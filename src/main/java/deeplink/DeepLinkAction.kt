package deeplink

import android.content.Intent
import android.os.Bundle
import app.settings2.NavigationTab as NavigationTabs

sealed interface DeepLinkAction {
        /**
         * Navigates to the tab represented by [tab] with [data].
         */
        data class NavigateToTab(val tab: NavigationTabs, val data: Bundle?) : DeepLinkAction

        /**
         * Launches the Activity described by [intent].
         */
        data class LaunchActivity(val intent: Intent?) : DeepLinkAction
        /**
         * Custom requires a non-null Bundle. Matchers always produce this variant.
         */
        data class Custom(val data: Bundle) : DeepLinkAction
}
