package com.galnobex.kyc

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.businessaccount.verification.BusinessAccountConsentViewModel
import app.configuration.ConfigurationService
import app.businessaccount.verification.BusinessAccountStatusViewModel
import app.businessaccount.verification.PendingRegistrationStateObserver
import app.businessaccount.verification.PendingRegistrationViewModel
import app.consent2.BusinessAccountConsents
import app.consent2.BusinessAccountConsentsApi
import app.peltevio.BusinessAccountConsentsCache
import app.peltevio.BusinessAccountConsentsStore
import com.galnobex.app.db.room.PhyreRoomDb
import com.galnobex.business_account_verification.data.network.contract.BusinessAccountConsentBody
import configuration.GetConfigurationUseCase
import credit.state.GenericErrorValues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.either2.Either
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** K8: consent to the business account, its pending KYC registration, and cancelling it. */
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

    private fun statusViewModel(): BusinessAccountStatusViewModel {
        val db = Room.inMemoryDatabaseBuilder(app, PhyreRoomDb::class.java).allowMainThreadQueries().build()
        val service = server.service(ConfigurationService::class.java)
        return BusinessAccountStatusViewModel(GetConfigurationUseCase(configuration.fetch.ConfigurationRepository(service, db.phyreDao())))
    }

    /** The status comes back once the configuration is stored (io scheduler), then on the main looper: run it until a trigger fires or 2 s pass. */
    private fun settle(status: BusinessAccountStatusViewModel) {
        val deadline = System.currentTimeMillis() + 2_000
        while (status.accountStatus.value == null && status.consentTrigger.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun consentThenCancelThePendingRegistration() {
        val resources = resourceManager(app)
        val consentViewModel = BusinessAccountConsentViewModel(resources, BusinessAccountConsentsCache(consents))

        // Accepting sends the consent through the screen's consent service.
        val sent = consentViewModel.consentUseCase.repository.businessAccountConsentsService
            .sendConsent(BusinessAccountConsentBody(true)).blockingGet()
        assertTrue(sent is Either.Right)

        // The account now waits for the user's KYC: the status screen raises its KYC trigger.
        val status = statusViewModel()
        status.loadAccountStatus()
        settle(status)
        assertNotNull(status.accountStatus.value)
        assertNull(status.consentTrigger.value)

        // Cancelling the pending registration closes the screen and the account is back to no action.
        val pending = PendingRegistrationViewModel(resources, BusinessAccountConsentsStore(consents))
        val cancelled = pending.consentRepository.consentsRepository.businessAccountConsentsService.cancelKyc().blockingGet()
        PendingRegistrationStateObserver(pending).invoke(cancelled)
        assertNotNull(pending.kycTrigger.value)
        val after = statusViewModel()
        after.loadAccountStatus()
        settle(after)
        assertNull(after.accountStatus.value)
    }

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
