package com.galnobex.transfers

import android.app.Application
import app.personal.iban.PersonalIbanApi
import app.personal.iban.PersonalIbanRepository
import com.galnobex.cards.right
import com.galnobex.personal_iban.domain.model.PersonalIban
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal IBAN shown for receiving bank transfers: only for verified users. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalIbanTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun aVerifiedUserHasAPersonalIbanAndOthersAreNotSupported() {
        val unverified = PersonalIbanRepository(standIn.activated().create(PersonalIbanApi::class.java))
        assertEquals(PersonalIban.NotSupported, unverified.observePersonalIban().blockingFirst().right())

        val verified = PersonalIbanRepository(standIn.verified().create(PersonalIbanApi::class.java))
        val iban = (verified.observePersonalIban().blockingFirst().right() as PersonalIban.Available).info
        assertTrue(iban.iban.startsWith("BG"))
        assertEquals("STANDBG1", iban.swiftCode)
    }
}
