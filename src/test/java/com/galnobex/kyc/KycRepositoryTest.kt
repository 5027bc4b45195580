package com.galnobex.kyc

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.either2.Either
import com.galnobex.cards.CardsStandIn
import com.galnobex.kyc.data.network.contract.KYCStatus
import currency.Currency2
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.galnobex.start.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** The KYC status through the app graph's KYC repository against the server stand-in: what it fetches and keeps (its screen: StatusScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class KycRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val repository get() = (app.component as AppComponent).kycRepository.get()

    @Before
    fun setUp() = BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)

    private fun <T> Either<*, T>.right(): T = (this as Either.Right<T>).value

    /** The limits of a new user, fetched and kept: a read that does not ask for the server only gets the kept copy first. */
    @Test
    fun limitsOfANewUserAreKept() {
        val limits = repository.observeKycLimits(true, true).blockingFirst().right().list.single()
        assertEquals(Currency2.EUR, limits.currency)
        assertEquals(0, limits.cashOutToIBAN.max.compareTo(BigDecimal.ZERO))
        assertEquals(Currency2.EUR, limits.originOfFundsRequired.amount.currency)

        app.server.stop()
        val kept = repository.observeKycLimits(false, false).blockingFirst().right().list.single()
        assertEquals(limits.p2p.floorLimit.compareTo(kept.p2p.floorLimit), 0)
    }

    /** Clearing (the logout's wipe) drops the kept info: a kept-first read then has only the server's answer (here a failure). */
    @Test
    fun clearDropsTheStoredCopy() {
        repository.observeKycInfo(true, true).blockingFirst()
        assertEquals(KYCStatus.NOT_VERIFIED, repository.observeKycInfo(false, false).blockingFirst().right().status)
        repository.clear().blockingAwait()
        app.server.stop()
        assertTrue(repository.observeKycInfo(false, false).blockingFirst() is Either.Left)
    }

    /** A watcher of the status (the profile's: fetched, then kept up to date) gets a later fetch's answer once. */
    @Test
    fun aWatcherGetsEachUpdateOnce() {
        val watcher = repository.submitKyc(true, true, true).test().awaitCount(1)
        repository.observeKycInfo(true, true).blockingFirst()
        val seen = watcher.values().size
        repository.observeKycInfo(true, true).blockingFirst()
        assertEquals(seen + 1, watcher.values().size)
    }
}
