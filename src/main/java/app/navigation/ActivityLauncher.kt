/*
 * Contract for starting another activity, either plainly or expecting a result, with optional
 * launch options.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle

interface ActivityLauncher {
    fun launch(intent: Intent, options: Bundle?)
    fun launchForResult(intent: Intent?, options: Bundle?)
}
