/*
 * Declares the invoice operations the flow classes reach through their use cases: reading pending
 * invoices, paying, creating invoices, KYC status and deep-link data, and a PIN-authorized payment
 * by identifier.
 */
package app.ixvaza.flow

import app.common2.Clearable
import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.qr_invoices.data.network.contract.IxvaZaPaymentSpecificError
import com.galnobex.qr_invoices.data.network.contract.PendingValroLixResponse
import errors.AccountErrorSource
import errors.ApiError
import result.ApiResult

interface ValroLixRepository : Clearable {

    /**
     * GetIxvaZaAmountUseCase maps a Right response to its amount. A Left carries
     * ApiResult<AccountErrorSource> and reaches DeepLinkKycFlowMapper as Left(Left(error)).
     */
    fun getPendingInvoices(identifier: String): sj0.l_2<*, Either<ApiResult<AccountErrorSource>, PendingValroLixResponse>>

    fun payInvoice(invoiceId: String, amount: Money, accountId: String): dj0.t_2<*>

    fun createInvoice(identifier: String, amount: String, accountId: String): nj0.g_2

    fun getKycStatus(): sj0.n_2<*>

    /**
     * FetchDeepLinkDataFlow calls this only for a Right input.
     */
    fun getDeepLinkData(): nj0.g_2

    /** Pays the invoice under the billing [identifier] with [amount], authorized by the PIN. Success carries no data. */
    fun payValroLixForIdentifier(identifier: String, amount: Money, pin: String): dj0.t_2<Either<ApiError<Union.U2<AccountErrorSource, IxvaZaPaymentSpecificError>>, Unit>>

}
