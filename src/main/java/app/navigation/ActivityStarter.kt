/*
 * Starts activities from a fixed host activity.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ActivityStarter(activity: AppCompatActivity) : ActivityLauncher {

    val activity: Activity = activity

    override fun launch(intent: Intent, options: Bundle?) {
        activity.startActivity(intent, options)
    }

    override fun launchForResult(intent: Intent?, options: Bundle?) {
        // The request code is always 4, so the result arrives in the host's onActivityResult under
        // that code.
        activity.startActivityForResult(intent, 4, options)
    }
}
