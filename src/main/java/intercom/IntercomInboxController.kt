/*
 * Clearable contract for an Intercom inbox: register a listener, refresh, and report the unread
 * count.
 */
package intercom

import app.common2.Clearable
import app.wallet.flow.ActionRequest

interface IntercomInboxController : Clearable {

    fun registerListener(actionRequest: ActionRequest)

    fun refresh()

    fun getUnreadCount(): Int
}
