/*
 * Declares Retrofit POST calls for sending money to a peer and for cancelling a send. Each call
 * posts its request as the body and returns a Single2 that wraps an Either, with ApiError on the
 * left and the success value on the right.
 */
package api.p2p

import app.either2.Either
import com.galnobex.domain.data_types.union.Union
import com.galnobex.peer_to_peer.data.network.contract.CancelSendMoneyRequestBody
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyRequestBody
import com.galnobex.peer_to_peer.data.network.contract.SendMoneyResponse
import com.galnobex.peer_to_peer.data.network.contract.SendMoneySpecificError
import errors.AccountErrorSource
import errors.ApiError
import retrofit2.http.Body as BodyParam
import retrofit2.http.POST as PostEndpoint
import dj0.t_2 as Single2

interface PeerToPeerApi {

    /**
     * Send errors are a two-way Union: either account-level errors or errors specific to sending
     * money.
     */
    @PostEndpoint("pas/send-money")
    fun sendMoney(
        @BodyParam requestBody: SendMoneyRequestBody
    ): Single2<Either<ApiError<Union.U2<AccountErrorSource, SendMoneySpecificError>>, SendMoneyResponse>>

    @PostEndpoint("pas/cancel-send-money")
    fun cancelSendMoney(
        @BodyParam requestBody: CancelSendMoneyRequestBody
    ): Single2<Either<ApiError<AccountErrorSource>, Unit>>
}
