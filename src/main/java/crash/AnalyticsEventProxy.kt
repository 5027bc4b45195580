package crash

import breadcrumbs.BlockingEventLogger
import breadcrumbs.BreadcrumbReceiver

/**
 * Stands in for analytics until it is available: keeps the breadcrumb handlers registered before
 * then, and the receiver and logger wired once the analytics connector arrives.
 */
class AnalyticsEventProxy {
    val pendingHandlers = ArrayList<(String) -> Unit>()
    var breadcrumbReceiver: BreadcrumbReceiver? = null
    var eventLogger: BlockingEventLogger? = null
}
