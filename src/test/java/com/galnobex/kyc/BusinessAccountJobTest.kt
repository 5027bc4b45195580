package com.galnobex.kyc

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.businessaccount.verification.PendingRegistrationStateObserver
import app.businessaccount.verification.PendingRegistrationViewModel
import app.consent2.BusinessAccountConsents
import app.consent2.BusinessAccountConsentsApi
import app.peltevio.BusinessAccountConsentsStore
import credit.state.GenericErrorValues
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** K8: a cancel of the pending KYC registration that cannot be sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BusinessAccountJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: KycServer
    private lateinit var consents: BusinessAccountConsents

    @Before
    fun setUp() {
        server = KycServer()
        consents = BusinessAccountConsents(server.service(BusinessAccountConsentsApi::class.java))
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    /** A cancel that cannot be sent shows the error state, dismissed by itself, and keeps the screen open. */
    @Test
    fun failedCancelShowsTheErrorState() {
        val pending = PendingRegistrationViewModel(resourceManager(app), BusinessAccountConsentsStore(consents))
        server.stop()
        val cancelled = pending.consentRepository.consentsRepository.businessAccountConsentsService.cancelKyc().blockingGet()
        PendingRegistrationStateObserver(pending).invoke(cancelled)
        assertNull(pending.kycTrigger.value)
        assertTrue((pending.state.value as GenericErrorValues).autoDismiss)
    }
}
