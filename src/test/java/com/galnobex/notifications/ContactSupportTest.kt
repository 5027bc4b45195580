package com.galnobex.notifications

import com.galnobex.start.tapShown
import android.content.Context
import android.widget.Button
import androidx.fragment.app.Fragment
import app.di2.AppComponent
import app.supply.Supplier2
import app.wallet.flow.ActionRequest
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.start.StartRun
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import com.galnobex.ui.payment.blocked.view.BlockedActivity
import intercom.IntercomInboxController
import intercom.IntercomNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * "Contact support" on the blocked-account screen signs the user in to the support chat and
 * opens the messenger. (Intercom starts only with the build's keys, not in the tree: the chat client
 * and the messenger launcher are recorded at the app's own interfaces.)
 */
@RunWith(RobolectricTestRunner::class)
class ContactSupportTest {
    private val registered = mutableListOf<ActionRequest>()
    private val opened = mutableListOf<Context>()

    private val chat = object : IntercomInboxController {
        override fun registerListener(actionRequest: ActionRequest) { registered += actionRequest }
        override fun refresh() {}
        override fun getUnreadCount() = 0
        override fun clear(): dj0.b_2 = nj0.f_2 { }
    }

    private val messenger = object : IntercomNavigator {
        override fun openMessenger(ctx: Context) { opened += ctx }
        override fun composeVerificationMessage(fragment: VerificationFragment, message: String) {}
        override fun composeActivationCodeMessage(fragment: EnterActivationCodeFragment, message: String?) {}
        override fun openMessengerFromFragment(fragment: Fragment) {}
    }

    /** Opens the blocked-account screen and taps its "Contact support" button. */
    private fun tapContactSupport(): BlockedActivity {
        // The app graph's support-chat client, as the Intercom SDK would give it.
        val graph = (RuntimeEnvironment.getApplication() as GalnoBex).component as AppComponent
        AppComponent::class.java.getDeclaredField("customerSupportProvider").apply { isAccessible = true }
            .set(graph, Supplier2<Any> { chat })

        val activity = Robolectric.buildActivity(BlockedActivity::class.java).setup().get()
        activity.customerSupportLauncher = messenger
        val contact = activity.findViewById<Button>(R.id.btnPrimary)
        assertEquals(activity.getString(R.string.global_btn_contact_support), contact.text.toString())

        contact.tapShown()
        StartRun.idle(1_000)
        return activity
    }

    @Test
    fun contactSupportOpensAnAnonymousChatWhenSignedOut() {
        val activity = tapContactSupport()
        // Signed out: an anonymous support session, then the messenger.
        assertEquals(listOf<ActionRequest>(ActionRequest.EmptyRequest), registered)
        assertEquals(listOf<Context>(activity), opened)
    }
}
