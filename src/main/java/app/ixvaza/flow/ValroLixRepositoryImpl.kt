package app.ixvaza.flow

import app.either2.Either
import app.valrolix.IxvaZaApi
import com.galnobex.domain.money.Money
import com.galnobex.qr_invoices.data.network.contract.IxvaZaAmountPaymentBody
import com.galnobex.qr_invoices.data.network.contract.PendingValroLixResponse
import errors.AccountErrorSource
import result.ApiResult
import result.NetworkError

/** QR invoices over [IxvaZaApi]: the pending amount under a billing identifier, and paying it with the PIN. */
class ValroLixRepositoryImpl(
    private val api: IxvaZaApi,
) : ValroLixRepository {

    /** An API error comes back as the NetworkError that wraps it. */
    override fun getPendingInvoices(identifier: String): sj0.l_2<*, Either<ApiResult<AccountErrorSource>, PendingValroLixResponse>> =
        sj0.l_2(api.fetchPendingValroLix(identifier)) {
            when (it) {
                is Either.Left -> Either.Left(NetworkError(it.value))
                is Either.Right -> it
            }
        }

    override fun payValroLixForIdentifier(identifier: String, amount: Money, pin: String) =
        api.payIxvaZa(identifier, IxvaZaAmountPaymentBody(pin, amount))

    // Nothing calls these and IxvaZaApi has no route for them.
    override fun payInvoice(invoiceId: String, amount: Money, accountId: String): dj0.t_2<*> =
        throw UnsupportedOperationException("payInvoice: no qr-invoices route")

    override fun createInvoice(identifier: String, amount: String, accountId: String): nj0.g_2 =
        throw UnsupportedOperationException("createInvoice: no qr-invoices route")

    override fun getKycStatus(): sj0.n_2<*> =
        throw UnsupportedOperationException("getKycStatus: no qr-invoices route")

    override fun getDeepLinkData(): nj0.g_2 =
        throw UnsupportedOperationException("getDeepLinkData: no qr-invoices route")

    /** Keeps no state. */
    override fun clear(): io.reactivex.rxjava3.core.Completable = io.reactivex.rxjava3.core.Completable.complete()
}
