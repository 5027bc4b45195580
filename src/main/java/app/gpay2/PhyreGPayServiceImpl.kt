/*
 * Wraps a TapAndPayClient to answer Google Pay questions for this device and one card: whether
 * Google Pay can be used, the card's provisioning status, the active wallet id and the stable
 * hardware id. Each client call is awaited inside a coroutine, and any thrown Throwable is logged
 * and returned as a wallet error on the Left side of Either. getCardStatus builds on
 * getTokenStatus, and isGooglePayAvailable builds on getActiveWalletId. Both first check NFC and
 * return a plain success, without calling the client, when it is missing.
 */
package app.gpay2

import app.either2.Either
import app.gpay.CardNetwork
import gpay.GPayFailure as GPayAvailabilityError
import app.logging.ErrorLogger
import app.nfc.CardEmulationHolder
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.galnobex.gpay.ClientNotAvailableError
import com.galnobex.gpay.GPayCardStatus
import com.galnobex.gpay.GPayError
import com.galnobex.gpay.GPayWalletOperationError
import com.galnobex.gpay.GenericError
import com.galnobex.gpay.InsecureDeviceError
import com.galnobex.gpay.NoActiveGPayWalletError
import device.nfc.NfcChecker
import kotlinx.coroutines.tasks.await
import wallet2.cardBrandToGpayId
import wallet2.cardBrandToTspId
import wallet2.toWalletError

class PhyreGPayServiceImpl(
    private val client: TapAndPayClient,
    @JvmField val tokenStore: CardEmulationHolder?,
    val phyreRepository: GPayProvisioner,
    private val logger: ErrorLogger,
    private val nfcManager: NfcChecker
) {

    /**
     * Turns the matching token's state into a card status. Suspended, pending and active tokens
     * all count as provisioned, keeping their default-token flag.
     */
    suspend fun getCardStatus(lastFour: String, cardDetails: CardNetwork): Either<GPayError, GPayCardStatus> {
        // No NFC means the card cannot be used here, so this is reported as a status rather than
        // an error.
        if (!nfcManager.isAvailable()) {
            return Either.Right(GPayCardStatus.Unavailable)
        }
        return when (val tokenStatus = getTokenStatus(lastFour, cardDetails)) {
            is Either.Right -> {
                val status = when (val type = tokenStatus.value) {
                    is TokenStatus2.IdentityVerificationToken -> GPayCardStatus.NeedsIdentityVerification(type.isDefaultToken)
                    is TokenStatus2.SuspendedToken -> GPayCardStatus.Provisioned(type.isDefaultToken)
                    is TokenStatus2.PendingToken -> GPayCardStatus.Provisioned(type.isDefaultToken)
                    is TokenStatus2.ActiveToken -> GPayCardStatus.Provisioned(type.isDefaultToken)
                    // An inactive token is reported as unavailable, not as missing, so it is kept
                    // apart from Deleted and Unknown.
                    TokenStatus2.Inactive -> GPayCardStatus.Unavailable
                    TokenStatus2.Deleted,
                    TokenStatus2.Unknown -> GPayCardStatus.NotProvisioned
                }
                Either.Right(status)
            }
            is Either.Left -> when (val leftError = tokenStatus.value) {
                is ClientNotAvailableError,
                is InsecureDeviceError,
                is GenericError -> Either.Left(leftError as GPayError)
                // Without an active wallet no card can be provisioned yet
                is NoActiveGPayWalletError -> Either.Right(GPayCardStatus.NotProvisioned)
            }
        }
    }

    suspend fun getActiveWalletId(): Either<GPayWalletOperationError, String?> {
        try {
            // await suspends until the Task finishes and throws if it failed, so the catch below
            // handles client failures as well as other exceptions.
            val walletID = client.activeWalletId.await()

            return Either.Right(walletID)
        } catch (e: Throwable) {
            logger.logError(e)
            return Either.Left(e.toWalletError())
        }
    }

    suspend fun getTokenStatus(lastFour: String,
                               cardDetails: CardNetwork
    ): Either<GPayWalletOperationError, TokenStatus2> {
        try {
            val tokenInfos: List<TokenInfo> = client.listTokens().await()

            // find keeps only the first token whose last four digits, network id and token service
            // provider id all match the card brand's mapped values.
            val matchingToken = tokenInfos.find {
                it.fpanLastFour == lastFour
                        && it.network == cardDetails.cardBrandToGpayId()
                        && it.tokenServiceProvider == cardDetails.cardBrandToTspId()
            }

            // Having no matching token is a success with Unknown, which getCardStatus reports as
            // NotProvisioned.
            return Either.Right(
                matchingToken
                    ?.toTokenStatus()
                    ?: TokenStatus2.Unknown
            )
        } catch (e: Throwable) {
            logger.logError(e)
            return Either.Left(e.toWalletError())
        }
    }

    suspend fun getStableHardwareId(): Either<GPayWalletOperationError, String?> {
        try {
            val hardwareID = client.stableHardwareId.await()

            return Either.Right(hardwareID)
        } catch (e: Throwable) {
            logger.logError(e)
            return Either.Left(e.toWalletError())
        }
    }

    suspend fun isGooglePayAvailable(): Either<GPayAvailabilityError, Boolean> {
        if (!nfcManager.isAvailable()) {
            return Either.Right(false)
        }
        // A missing client makes Google Pay unavailable, while an insecure device or a generic
        // error is passed on to the caller. For example, no NFC gives false, a returned wallet id
        // gives true, and a missing wallet also gives true.
        return when (val walletIdResult = getActiveWalletId()) {
            is Either.Right -> Either.Right(true)
            is Either.Left -> when (val walletIdError = walletIdResult.value) {
                is ClientNotAvailableError -> Either.Right(false)
                is InsecureDeviceError,
                is GenericError -> Either.Left(walletIdError)
                // Google Pay is installed, it just has no wallet set up yet
                is NoActiveGPayWalletError -> Either.Right(true)
            }
        }
    }
}
