package com.galnobex.kyc

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.either2.Either
import app.kyc.KycRepositoryImpl
import com.galnobex.kyc.domain.model.SourcesOfFunds
import kyc2.KycDocumentUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** K6: the sources of funds offered by the server, a declaration of some of them, and a rejected one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourceOfFundsJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: KycServer
    private lateinit var repository: KycRepositoryImpl

    @Before
    fun setUp() {
        server = KycServer()
        repository = server.repository(app)
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    @Test
    fun offeredSourcesAreListedAndAChoiceIsDeclared() {
        val offered = repository.getDataSource().blockingFirst()
        val sources = ((offered as Either.Right<SourcesOfFunds>).value).sourcesOfFunds
        assertTrue(sources.map { it.value }.containsAll(listOf("SALARY", "SAVINGS")))

        // The screen sends the values of the chosen items, through the submit use case's repository.
        val submit = KycDocumentUseCase(repository)
        val sent = submit.repository.uploadSourcesOfFunds(sources.take(2).map { it.value }).blockingGet()
        assertTrue(sent is Either.Right)

        // A second read starts with the list kept from the first.
        val again = repository.getDataSource().toList().blockingGet()
        assertEquals(2, again.size)
        assertEquals(offered, again.first())
    }

    /** A source the server does not offer, or none at all, comes back as a Left value. */
    @Test
    fun unknownOrEmptyChoiceIsALeft() {
        assertTrue(repository.uploadSourcesOfFunds(listOf("LOTTERY")).blockingGet() is Either.Left)
        assertTrue(repository.uploadSourcesOfFunds(emptyList()).blockingGet() is Either.Left)
    }
}
