// Stand-in for Intercom's support-chat client while Intercom has not started: it starts only with the build's app id and
// API key, which the tree does not hold, and its servers can't be reached here. No user is registered with the chat and
// no conversation is ever unread.
package intercomsdk

import app.wallet.flow.ActionRequest
import intercom.IntercomInboxController
import io.reactivex.rxjava3.core.Completable

object NotStartedInbox : IntercomInboxController {
    override fun registerListener(actionRequest: ActionRequest) {}

    override fun refresh() {}

    override fun getUnreadCount() = 0

    override fun clear(): Completable = Completable.complete()
}
