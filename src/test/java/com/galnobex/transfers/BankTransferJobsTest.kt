package com.galnobex.transfers

import android.app.Application
import banktransfer.BankTransferApi
import com.galnobex.cards.leftCode
import com.galnobex.cards.right
import com.galnobex.domain.money.Money
import com.galnobex.mpsdk.api.io.BankAccountDetails
import money.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zenbebex.ZenbeBexRepository
import java.math.BigDecimal

/** T4 (bank transfer to an IBAN) through the app's bank-transfer repository (T5 goes through its screen: T5SavedRecipientsScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankTransferJobsTest {
    private val standIn = TransfersStandIn()

    @After
    fun stop() = standIn.stop()

    private fun eur(value: String) = Money(BigDecimal(value), Currency.EUR)

    private fun newIban(save: Boolean) =
        BankAccountDetails(iban = "DE89 3704 0044 0532 0130 00", name = "Ana Petrova", currency = Currency.EUR, optedInSave = save)

    @Test
    fun feePreviewThenTransferToANewIbanThenToTheSavedRecipient() {
        val account = standIn.verified()
        account.topUp(100)
        val repository = ZenbeBexRepository(account.create(BankTransferApi::class.java))

        val fee = repository.calculateFee(eur("20")).blockingFirst().right()
        assertEquals(0, BigDecimal.ONE.compareTo(fee.value))
        assertEquals(Currency.EUR, fee.currency)

        repository.sendMoneyToRecipient(eur("20"), "rent", "1234", newIban(save = true), null, null).blockingGet().right()
        assertEquals(0, BigDecimal("78").compareTo(account.balance()))

        val saved = repository.getRecipients().blockingFirst().right().single()
        assertEquals("DE89370400440532013000", saved.iban)
        assertEquals("Ana Petrova", saved.name)
        repository.sendMoneyToRecipient(eur("10"), null, "1234", saved, null, null).blockingGet().right()
        assertEquals(0, BigDecimal("67").compareTo(account.balance()))
    }

    @Test
    fun transfersNeedAVerifiedIdentityAndEnoughMoney() {
        val unverified = standIn.activated()
        unverified.topUp(100)
        val repository = ZenbeBexRepository(unverified.create(BankTransferApi::class.java))
        assertEquals("KYC_LEVEL1_LIMIT_REACHED",
            repository.sendMoneyToRecipient(eur("5"), null, "1234", newIban(true), null, null).blockingGet().leftCode())

        val verified = standIn.verified()
        verified.topUp(10)
        val own = ZenbeBexRepository(verified.create(BankTransferApi::class.java))
        // 9.90 in the wallet: 9 plus the 1.00 fee is more than that.
        assertEquals("NOT_ENOUGH_FUNDS", own.sendMoneyToRecipient(eur("9"), null, "1234", newIban(true), null, null).blockingGet().leftCode())
        assertEquals(0, BigDecimal("9.90").compareTo(verified.balance()))
    }

    @Test
    fun largeTransfersDeclareTheirSourceOfFunds() {
        val account = standIn.verified()
        account.topUp(10200)
        val repository = ZenbeBexRepository(account.create(BankTransferApi::class.java))

        assertEquals("INVALID_FIELD", repository.sendMoneyToRecipient(eur("10000"), null, "1234", newIban(false), null, null).blockingGet().leftCode())
        val salary = repository.getSourcesOfFunds().blockingGet().right().sourcesOfFunds.first()
        repository.sendMoneyToRecipient(eur("10000"), null, "1234", newIban(false), salary, null).blockingGet().right()
        assertEquals(0, BigDecimal("97").compareTo(account.balance()))
    }

    @Test
    fun theConfigurationListsTheResidenceCountries() {
        val account = standIn.verified()
        val countries = ZenbeBexRepository(account.create(BankTransferApi::class.java)).getConfiguration().blockingFirst().right().residenceCountryCodes
        assertEquals(true, countries.contains(country.Country.BG))
    }
}
