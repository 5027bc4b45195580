package app.payment.cards

import app.common2.Clearable
import app.either2.Either
import app.resource.Resource
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.IssuePhysicalCardSpecificError
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.OrderVirtualCardFeeResponse
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.domain.model.OrderPhysicalCardDetails
import com.galnobex.payment_cards.domain.model.PaymentCardsConfiguration
import dj0.g_2
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import rx.single.supplier.b_2
import oj0.h0_2

interface PaymentCardsService : Clearable {
    /**
     * Card lookups are wrapped in Resource. Configuration and fees report failures as Either with
     * ApiError instead.
     */
    val allCards: g_2<Resource<PaymentCardDataResponse>>

    /**
     * configuration and getPhysicalCardFee return t_2, while card lookups return g_2. The two
     * types are not interchangeable for callers.
     */
    val configuration: t_2<Either<ApiError<AccountErrorSource>, PaymentCardsConfiguration>>

    val virtualCardFee: g_2<Either<ApiError<AccountErrorSource>, OrderVirtualCardFeeResponse>>

    fun getCardsList(showRefreshingLoading: Boolean): g_2<Resource<List<PaymentCardDataResponse>>>
    fun getCardDetails(id: String): g_2<Resource<PaymentCardDataResponse>>
    fun getPhysicalCardFee(paymentId: String): t_2<Either<ApiError<AccountErrorSource>, OrderPhysicalCardFeeResponse>>
    fun getCardData(cardId: String): g_2<Resource<PaymentCardDataResponse>>
    fun getCardSecrets(cardId: String): g_2<Resource<PaymentCardDataResponse>>
    fun getCardDesign(cardId: String): pj0.h_2
    fun getVirtualCardDesign(cardId: String, thumbnailId: String): h0_2<*, *>
    fun getCardTransactions(cardId: String): sj0.k_2<*>
    fun getCardStatement(cardId: String): sj0.h_2<*, *>
    fun getCardStatus(cardId: String): g_2<Resource<PaymentCardDataResponse>>
    fun getCardLimits(cardId: String): sj0.h_2<*, *>
    fun getCardSettings(cardId: String): oj0.h_2<*>
    fun getCardSettingsUpdate(cardId: String): b_2
    /**
     * The error side is a union, either the shared account source or a physical-card-specific
     * error. Callers must handle both cases.
     */
    fun orderPhysicalCard(details: OrderPhysicalCardDetails): g_2<Either<ApiError<Union.U2<AccountErrorSource, IssuePhysicalCardSpecificError>>, PaymentCardResponse>>
}
