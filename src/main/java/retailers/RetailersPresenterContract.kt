package retailers

import android.melon.com.database.entity.RetailerEntity
import android.os.Bundle

/** What the retailers screen asks of its presenter. */
interface RetailersPresenterContract {
    fun onRetailerSelected(retailer: RetailerEntity)

    fun handleNotificationIntent(notification: Bundle?)

    fun loadRetailers()

    fun onDestroy()
}
