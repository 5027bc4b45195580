package pas.api

import bp0.a_2
import bp0.b_2
import bp0.f_2
import bp0.o_2
import bp0.s_2
import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.AddCreditCardBody
import com.galnobex.mpsdk.api.io.AddCreditCardError
import com.galnobex.mpsdk.api.io.AddCreditCardResponse
import com.galnobex.mpsdk.pasapi.legacy.GetCreditCardsResponse
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletBody
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletError
import com.galnobex.mpsdk.pasapi.legacy.TopUpWalletResponse
import dj0.t_2
import errors.AccountErrorSource
import errors.ApiError
import app.either2.Either

/**
 * Keeps generic types exact in Java signatures, without wildcards.
 */
@JvmSuppressWildcards
interface CreditCardApi {

    @f_2("pas/credit-card")
    fun getCreditCards():
            t_2<Either<ApiError<AccountErrorSource>,
                    GetCreditCardsResponse>>

    /**
     * Adding a card and topping up can also fail with an endpoint-specific error via Union.U2.
     * Listing and deleting cannot.
     */
    @o_2("pas/credit-card")
    fun addCreditCard(@a_2 body: AddCreditCardBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, AddCreditCardError>>,
                    AddCreditCardResponse>>

    /**
     * The path's {cardToken} segment matches the cardToken parameter. Success carries only Unit.
     */
    @b_2("pas/credit-card/{cardToken}")
    fun deleteCreditCard(@s_2("cardToken") cardToken: String):
            t_2<Either<ApiError<AccountErrorSource>, Unit>>

    @o_2("pas/top-up-wallet")
    fun topUpWallet(@a_2 body: TopUpWalletBody):
            t_2<Either<ApiError<Union.U2<AccountErrorSource, TopUpWalletError>>,
                    TopUpWalletResponse>>
}
