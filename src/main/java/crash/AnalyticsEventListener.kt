package crash

import android.os.Bundle
import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbReceiver
import com.google.firebase.analytics.connector.AnalyticsConnector

/** Receives the analytics events: those the app logged itself ("clx" origin) go to [eventLogger], the others become breadcrumbs. */
class AnalyticsEventListener : AnalyticsConnector.AnalyticsConnectorListener {
    var breadcrumbReceiver: BreadcrumbReceiver? = null
    var eventLogger: BlockingEventLogger? = null

    override fun onMessageTriggered(id: Int, extras: Bundle?) {
        val name = extras?.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        if (params.getString("_o") == "clx") eventLogger?.onEvent(name, params) else breadcrumbReceiver?.onEvent(name, params)
    }
}
