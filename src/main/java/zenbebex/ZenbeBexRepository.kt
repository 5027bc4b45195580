/*
 * Implements the domain ZenbeBexRepository by forwarding each call to BankTransferApi and
 * reshaping requests and responses where the domain and network types differ. Recipient lists and
 * fees are mapped inside each result and returned as a Flowable.
 */
package zenbebex

import banktransfer.BankTransferApi
import com.galnobex.address.domain.model.Address
import com.galnobex.cashout_funds.data.network.contract.ExistingRecipientRequestBody
import com.galnobex.cashout_funds.data.network.contract.NewRecipientRequestBody
import com.galnobex.cashout_funds.data.network.contract.SendToRecipientTaxRequestBody
import com.galnobex.domain.money.Money
import com.galnobex.kyc.domain.model.SourceOfFunds
import com.galnobex.mpsdk.api.io.BankAccountDetails
import configuration.mapConfiguration
import currency.Currency

internal class ZenbeBexRepository(
    private val zenbeBexService: BankTransferApi) : domain.ZenbeBexRepository {

    override fun getSourcesOfFunds() = zenbeBexService.getSourcesOfFunds()

    override fun getRecipients() = zenbeBexService.getRecipients().map {
        it.map { response -> response.recipients }
    }.toFlowable()

    override fun deleteRecipient(recipientId: String) = zenbeBexService.deleteRecipient(recipientId)

    private val whitespaceRegex = "\\s".toRegex()

    /**
     * A non-null token means a saved recipient, so only the token is sent, along with an address
     * whose zip code has its whitespace removed, e.g. "12 34" becomes "1234". Otherwise all the
     * bank details and the address as given go to the new-recipient call. A null reference becomes
     * an empty string.
     */
    override fun sendMoneyToRecipient(
        money: Money,
        reference: String?,
        encryptedPin: String,
        details: BankAccountDetails,
        funds: SourceOfFunds?,
        address: Address?
    ) = details.token?.let { token ->
        zenbeBexService.sendToExistingRecipient(
            ExistingRecipientRequestBody(token, money, reference.orEmpty(), encryptedPin, funds?.code,
                address?.let { it.copy(zipCode = it.zipCode.replace(whitespaceRegex, "")) })
        )
    } ?: zenbeBexService.sendToNewRecipient(NewRecipientRequestBody(details.name.orEmpty(), details.iban,
        details.currency, details.alias, details.optedInSave, money, reference.orEmpty(), encryptedPin,
        address, funds?.code))

    /**
     * The fee's currency comes from the response's code, not from the money passed in.
     */
    override fun calculateFee(money: Money) = zenbeBexService.calculateFees(SendToRecipientTaxRequestBody(money))
        .map { it.map { response ->
            Money.create(response.fee, Currency.valueOf(response.currency))
        } }
        .toFlowable()

    override fun getConfiguration() = mapConfiguration(zenbeBexService.getConfiguration())

}
