package com.galnobex.notifications

import android.app.Application
import app.wallet.flow.ActionRequest
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.Intercom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider
import support.intercom.IntercomChatHandler

/**
 * N3: before the messenger opens, the support chat logs the user in to Intercom under an identity
 * of the request's kind: a PIN reset and a phone change get their own prefixed ids. Clearing logs
 * out. (Intercom's servers are outside; the SDK runs locally. Plain Application: GalnoBex waits.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SupportChatJobTest {

    @Test
    fun supportRequestsLogInUnderTheirOwnIdentitiesAndClearLogsOut() {
        Intercom.initialize(ApplicationProvider.getApplicationContext<Application>(), "android_sdk-standin", "standin")
        val chat = IntercomChatHandler(Intercom.client())

        chat.registerListener(ActionRequest.ChangePIN("+359888000111", "7341"))
        assertEquals("ResetPin-+359888000111", Injector.get().userIdentity.userId)

        chat.registerListener(ActionRequest.PhoneNumber("+359888000222"))
        assertEquals("ChangePhone-+359888000222", Injector.get().userIdentity.userId)
        assertTrue(Injector.get().userIdentity.isIdentified)

        chat.clear().blockingAwait()
        assertFalse(Injector.get().userIdentity.isIdentified)
    }
}
