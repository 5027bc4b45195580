package app.notification2

import android.content.Context
import app.resources.ResourceProvider
import com.galnobex.R

class TwoFactorNotification(context: Context, private val resourceManager: ResourceProvider) : BaseNotification(context) {

    override fun sendNotification() {
        // Title and message both receive the brand name resource as their format argument; nothing
        // else varies.
        val title = resourceManager.getString(R.string.notification_detected_succesful_2fa_title, R.string.brand_name)
        val body = resourceManager.getString(R.string.notification_detected_succesful_2fa_message, R.string.brand_name)
        showNotification(title, body)
    }
}
