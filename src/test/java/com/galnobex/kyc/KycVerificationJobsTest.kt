package com.galnobex.kyc

import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.kyc.KycRepositoryImpl
import com.galnobex.kyc.data.network.contract.KYCStatus
import currency.Currency2
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.galnobex.start.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** K3 through the app's KYC repository against the server stand-in: what it fetches and stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class KycVerificationJobsTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private lateinit var server: KycServer
    private lateinit var repository: KycRepositoryImpl

    @Before
    fun setUp() {
        server = KycServer(app.server)
        repository = server.repository(app)
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun <T> Either<*, T>.right(): T = (this as Either.Right<T>).value

    /** The status and the limits of a new user, fetched and stored for the next read (K3's screen: K3StatusScreenTest). */
    @Test
    fun statusAndLimitsOfANewUser() {
        val info = repository.observeKycInfo(true, true).blockingFirst().right()
        assertEquals(KYCStatus.NOT_VERIFIED, info.status)
        assertTrue(info.verificationAvailable)
        assertNull(info.reason)

        val limits = repository.observeKycLimits(true, true).blockingFirst().right().list.single()
        assertEquals(Currency2.BGN, limits.currency)
        assertEquals(0, limits.cashOutToIBAN.max.compareTo(BigDecimal.ZERO))
        assertEquals(Currency2.BGN, limits.originOfFundsRequired.amount.currency)

        // The stored copy comes first on a read that does not ask for the server only.
        val stored = repository.observeKycLimits(false, false).blockingFirst().right().list.single()
        assertEquals(limits.p2p.floorLimit.compareTo(stored.p2p.floorLimit), 0)
        assertEquals(KYCStatus.NOT_VERIFIED, repository.observeKycInfo(false, false).blockingFirst().right().status)
    }

    /** Clearing drops the stored info: a stored-first read then has only the server's answer (here a failure). */
    @Test
    fun clearDropsTheStoredCopy() {
        repository.observeKycInfo(true, true).blockingFirst()
        assertEquals(KYCStatus.NOT_VERIFIED, repository.observeKycInfo(false, false).blockingFirst().right().status)
        repository.clear().blockingAwait()
        server.stop()
        assertTrue(repository.observeKycInfo(false, false).blockingFirst() is Either.Left)
    }
}
