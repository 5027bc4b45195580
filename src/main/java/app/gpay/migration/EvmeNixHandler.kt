package app.gpay.migration

import android.content.Context
import android.content.Intent
import androidx.fragment.app.l_2
import deeplink.DeepLinkAction
import deeplink.DeepLinkMatcher

class EvmeNixHandler : DeepLinkMatcher {
    /**
     * Only the extra's presence counts, not its value; a null intent never matches.
     */
    override fun matches(intent: Intent?): Boolean =
        intent?.hasExtra("gpay-migration") == true

    override fun createAction(context: Context): DeepLinkAction.Custom {
        val args = l_2.b("gpay-migration", "gpay-migration")
        return DeepLinkAction.Custom(args)
    }
}
