/*
 * Requests a push-provisioning payload for a wallet token from the QuariVo API and turns any
 * failure into a GetGPayProvisioningPayloadError carrying a descriptive message. A successful
 * payload is returned as Right without change. Failures split three ways: network errors report
 * the throwable's message and the throwable itself, common domain errors report a fixed
 * CommonAPIError.Type name per case, and API-specific errors report either the QuariVo error's
 * code name or the code of a payload-generation error.
 */
package gpay.impl

import app.either2.Either
import app.gpay.network.QuariVoApi
import app.gpay2.GPayProvisioner
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.domain.data_types.union.Union
import com.galnobex.gpay.GPayTokenizationError
import com.galnobex.gpay.GetGPayProvisioningPayloadError
import com.galnobex.gpay.internal.data.network.contract.GeneratePushProvisinoingPayloadError
import com.galnobex.gpay.internal.data.network.contract.GetQuariVoPayloadBody
import com.galnobex.gpay.internal.data.network.contract.InvalidClientId
import com.galnobex.gpay.internal.data.network.contract.NotAuthorized
import com.galnobex.gpay.internal.data.network.contract.QuariVoDomainAPIError
import com.galnobex.gpay.internal.data.network.contract.code
import com.galnobex.gpay.internal.model.GPayQuariVoPayload
import errors.DomainApiError
import errors.DomainError
import errors.NetworkError

class GPayRepositoryImpl(private val service: QuariVoApi) : GPayProvisioner {
    override suspend fun provisionPush(
        token: String,
        handsetID: String,
        walletAccountId: String,
        clientWalletId: String,
        tokenReferenceId: String
    ): Either<GPayTokenizationError, GPayQuariVoPayload> {
        // The token goes as its own argument; the four IDs travel in the request body.
        val it1 = service.requestQuariVoPayload(
            token,
            GetQuariVoPayloadBody(
                handsetID,
                walletAccountId,
                clientWalletId,
                tokenReferenceId
            )
        )
        // On success the payload is returned at once and none of the error mapping below runs.
        if (it1 is Either.Right) {
            return Either.Right(it1.value)
        }
        // Any result that is not Right is cast to Left, so the mapping assumes Either has only
        // these two cases.
        return Either.Left(
            GetGPayProvisioningPayloadError(
                when (val error = (it1 as Either.Left).value) {
                    is NetworkError -> "Getting push provisioning payload failed with `${error.throwable.message}`: ${error.throwable}."
                    is DomainError -> when (error as CommonAPIError) {
                        // This branch relies on every DomainError here being a CommonAPIError; any
                        // other DomainError makes the cast above throw ClassCastException. The
                        // three object cases are matched by equality, e.g. SilentError reports
                        // NOT_AUTHENTICATED.
                        CommonAPIError.SilentError -> "Getting push provisioning payload failed with `${CommonAPIError.Type.NOT_AUTHENTICATED}`."
                        CommonAPIError.PlainError -> "Getting push provisioning payload failed with `${CommonAPIError.Type.INSUFFICIENT_PERMISSIONS}`."
                        // GenericError and UnknownError are matched by type below, so any instance
                        // of them maps to INTERNAL_SERVER_ERROR or UNKNOWN regardless of its
                        // contents.
                        CommonAPIError.EmptyError -> "Getting push provisioning payload failed with `${CommonAPIError.Type.NOT_FOUND}`."
                        is CommonAPIError.GenericError -> "Getting push provisioning payload failed with `${CommonAPIError.Type.INTERNAL_SERVER_ERROR}`."
                        is CommonAPIError.UnknownError -> "Getting push provisioning payload failed with `${CommonAPIError.Type.UNKNOWN}`."
                    }
                    is DomainApiError -> when (val union = error.error) {
                        is Union.U2.A -> when (val value = union.value as QuariVoDomainAPIError) {
                            // The union's first side is cast to QuariVoDomainAPIError; both known
                            // cases print the same text built from that error's code name, and
                            // unlike the other messages these end without a period.
                            InvalidClientId -> "Getting push provisioning payload failed with `${value.code.name}`"
                            NotAuthorized -> "Getting push provisioning payload failed with `${value.code.name}`"
                        }
                        is Union.U2.B -> "Getting push provisioning payload failed with code ${(union.value as GeneratePushProvisinoingPayloadError).code}."
                    }
                }
            )
        )
    }
}
