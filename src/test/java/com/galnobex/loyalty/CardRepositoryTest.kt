package com.galnobex.loyalty

import android.app.Application
import android.net.Uri
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.loyalty.api.PrideRelApi
import app.priderel.actions.PrideRelRepository
import app.priderel.actions.ScanPromptPrefsImpl
import app.either2.Either
import com.galnobex.app.db.room.PrideRelRoomDb
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFieldType
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardRequestBody
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.manage_card.edit_card.domain.LoyaltyCardChangedFields
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import app.reactive2.NullableWrapper
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.GetLoyaltyCardIssuingFieldsUseCase
import usecase.IssueLoyaltyCardUseCase
import com.galnobex.loyalty_cards.data.network.contract.IssuingStatus
import java.io.File

/** The card repository the loyalty screens use: server calls with the Room card cache behind them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardRepositoryTest {
    private val standIn = LoyaltyStandIn()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(context, PrideRelRoomDb::class.java).allowMainThreadQueries().build()
    private val api = standIn.create(PrideRelApi::class.java)
    private val repository = PrideRelRepository(api, db.prideRelDao(), ScanPromptPrefsImpl(context),
        u4.b_2(PreferenceDataStoreFactory.create { File(context.filesDir, "loyalty.preferences_pb") }, CoroutineScope(Dispatchers.IO)))

    @After
    fun stop() {
        db.close()
        standIn.stop()
    }

    private fun cached(): List<String?> = db.prideRelDao().observeCards().blockingGet()!!.map { it.cardName }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.result(): T = ((this as Single<Either<*, *>>).blockingGet() as Either<*, T>).right()

    @Test
    fun issuedCardIsKeptAndClearForgetsEverything() {
        val issue = IssueLoyaltyCardUseCase(repository)
        val card = issue("corner-market", listOf(LoyaltyCardFilledInputField("name", LoyaltyCardFieldType.PLAIN, "Ana"),
            LoyaltyCardFilledInputField("email", LoyaltyCardFieldType.EMAIL, "ana@example.com")),
            listOf(LoyaltyCardSelectedConsentField("terms", LoyaltyCardFieldType.BOOLEAN, true))).blockingGet().right()
        assertTrue(card.issued)
        assertEquals(listOf("Corner Market"), cached())

        assertFalse(repository.hasPrideRel().blockingGet().right())
        repository.refresh().blockingAwait()
        assertTrue(repository.hasPrideRel().blockingGet().right())

        repository.clear().blockingAwait()
        assertEquals(emptyList<String>(), cached())
        assertFalse(repository.hasPrideRel().blockingGet().right())
    }

    @Test
    fun issuingFormIsEmptyOnceTheCardIsIssued() {
        val form = GetLoyaltyCardIssuingFieldsUseCase(repository)
        val before = form("corner-market").blockingGet().right()
        assertEquals(IssuingStatus.NOT_ISSUED, before.status)
        assertEquals(listOf("name", "email", "phone"), before.fields.map { it.id })
        IssueLoyaltyCardUseCase(repository)("corner-market", listOf(LoyaltyCardFilledInputField("name", LoyaltyCardFieldType.PLAIN, "Ana"),
            LoyaltyCardFilledInputField("email", LoyaltyCardFieldType.EMAIL, "ana@example.com")),
            listOf(LoyaltyCardSelectedConsentField("terms", LoyaltyCardFieldType.BOOLEAN, true))).blockingGet().right()
        val after = form("corner-market").blockingGet().right()
        assertEquals(IssuingStatus.ALREADY_ISSUED, after.status)
        assertTrue(after.fields.isEmpty() && after.consents.isEmpty())
    }
}
