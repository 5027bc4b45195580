/*
 * Adapts an Intercom client to IntercomInboxController. It reads the unread conversation count and
 * logs a user in according to the kind of ActionRequest. It sends refresh on to handlePushMessage
 * and wraps logout in a lambda given to dj0.e_2. Identified logins differ in user id: a user
 * request uses the user's own id, while phone-change and PIN-reset requests use a prefixed phone
 * number.
 */
package support.intercom

import app.wallet.flow.ActionRequest
import app.wallet.flow.ActionRequest.ChangePIN as ChangePinRequest
import app.wallet.flow.ActionRequest.EmptyRequest
import app.wallet.flow.ActionRequest.PhoneNumber as PhoneNumberRequest
import app.wallet.flow.ActionRequest.User as UserRequest
import intercom.IntercomInboxController
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration

class IntercomChatHandler(private val intercom: Intercom) : IntercomInboxController {

    override fun getUnreadCount() = intercom.unreadConversationCount

    override fun registerListener(data: ActionRequest) = when (data) {
        // An empty request logs in without any identity or attributes.
        EmptyRequest -> intercom.loginUnidentifiedUser();
        is UserRequest -> {
            val userAttributes = UserAttributes.Builder()
                .withName(data.user.name)
                .withPhone(data.user.phoneNumber)
                .withCustomAttribute("country", data.user.country?.name)
                .withCustomAttribute("birth_date", data.user.dateOfBirth)
                .withCustomAttribute("wallet_currency", data.currencyCode)
                .build()

            val regest = Registration.create()
                .withUserId(data.user.userId)
                .withUserAttributes(userAttributes)

            // The email is added only when present, so a null email leaves the registration
            // without one.
            data.user.email?.let { regest.withEmail(it) }

            intercom.loginIdentifiedUser(regest)
        }
        is PhoneNumberRequest -> {
            val userAttributes = UserAttributes.Builder()
                .withPhone(data.phoneNumber)
                .build()

            val regest = Registration.create()
                .withUserId("ChangePhone-${data.phoneNumber}")
                .withUserAttributes(userAttributes)

            intercom.loginIdentifiedUser(regest)
        }
        is ChangePinRequest -> {
            val userAttributes = UserAttributes.Builder()
                .withPhone(data.phoneNumber)
                .withCustomAttribute("PIN_change_code", data.requestCode)
                .build()

            val regest = Registration.create()
                .withUserId("ResetPin-${data.phoneNumber}")
                .withUserAttributes(userAttributes)

            intercom.loginIdentifiedUser(regest)
        }
    }

    override fun refresh() {
        intercom.handlePushMessage()
    }

    override fun clear(): dj0.b_2 {
        val scheduler = bk0.a_2.b
        // intercom.logout() runs inside the lambda passed to dj0.e_2 and is followed by
        // emitter.a().
        val completable: dj0.b_2 = nj0.b_2(dj0.e_2 { emitter ->
            intercom.logout()
            emitter.a()
        })
        // When bk0.a_2.b is null, the completable is returned without passing through m.
        return if (scheduler != null) completable.m(scheduler) else completable
    }
}
