package com.galnobex.cards

import android.app.Application
import app.cards.store.CardDetailsDecryptor
import app.either2.Either
import codec.encode
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec

/** D6: the received card is activated, and its PIN shown decrypted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class D6ActivatePhysicalCardTest {
    private val standIn = CardsStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun activatedCardShowsThePinChosenWhenOrdering() {
        val account = standIn.signUp()
        account.topUp(50)
        val ordered = account.cardsApi.orderCard(OrderPhysicalCardBody("Sofia", "BG", "1000", "1 Vitosha Blvd", null, "4321"))
            .blockingGet().right().card

        val active = runBlocking { account.cardService.activateCard(ordered.token).await() }.card
        assertEquals(PaymentCardDataResponse.Status.ACTIVE, active.status)

        // The key is sent as it stands here; the stand-in takes an unencrypted key as well.
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val answer = account.cardsApi.getCardDetails(active.token, key.encoded.encode(), "1234").blockingGet()
        val details = CardDetailsDecryptor { data, iv ->
            Either.Right(Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv)) }.doFinal(data))
        }(Either.Right(answer.right())).right()
        assertEquals("4321", details.pin)
    }
}
