package app.notification2

import android.content.Context
import app.resources.ResourceProvider
import com.galnobex.R

class TwoFactorNotification(context: Context, private val resourceManager: ResourceProvider) : BaseNotification(context) {

    override fun sendNotification() {
        // Title and message both receive the brand name text as their format argument; nothing
        // else varies.
        val brandName = resourceManager.getString(R.string.brand_name)
        val title = resourceManager.getString(R.string.notification_detected_succesful_2fa_title, brandName)
        val body = resourceManager.getString(R.string.notification_detected_succesful_2fa_message, brandName)
        showNotification(title, body)
    }
}
