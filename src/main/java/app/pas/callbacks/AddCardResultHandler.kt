/*
 * Completes an add-card request by turning an Either result into AddCardListener callbacks. The
 * cached card is cleared first, on success and on failure alike. A Right records a flag in shared
 * preferences and passes the returned card to onAddedCard, or reports UNKNOWN_ERROR when the
 * response carries no card. A Left gets a specific callback only when it is a NetworkError
 * wrapping a DomainApiError. Everything else, including an unverified identity, falls back to
 * onError(UNKNOWN_ERROR).
 */
package app.pas.callbacks

import com.galnobex.domain.data_types.union.Union
import com.galnobex.mpsdk.api.io.AddCardListener
import com.galnobex.mpsdk.api.io.AddCreditCardError
import com.galnobex.mpsdk.api.io.AddCreditCardErrorCode
import com.galnobex.mpsdk.api.io.AddCreditCardResponse
import com.galnobex.mpsdk.api.io.CreditCard2
import com.galnobex.mpsdk.api.io.MPSDKError
import app.either2.Either
import errors.AccountErrorSource
import errors.ConsumableResult
import errors.DomainApiError
import app.functional2.ThrowingConsumer
import result.ApiResult
import result.NetworkError
import storage.PreferencesStore

/**
 * Add card completed.
 */
class AddCardResultHandler<T>(
    private val cache: CreditCard2,
    private val preferences: PreferencesStore,
    private val cardListener: AddCardListener
) : ThrowingConsumer<T> {
    override fun accept(t: T) {
        val r = t as Either<*, *>

        // Runs before the branch, so the cache is emptied whether the add succeeds or fails.
        cache.clear()

        when (r) {
            is Either.Left -> {
                val error = r.value as ApiResult<*>

                // Stays false unless a NetworkError is recognized below, so any other ApiResult
                // reaches the UNKNOWN_ERROR fallback.
                var handled = false

                if (error is NetworkError<*>) {
                    ConsumableResult<Any?>()
                    val apiError = error.error

                    // For example, DUPLICATE_CREDIT_CARD calls onDuplicateCardNumber and yields
                    // true. UnverifiedUserIdentityError yields false and ends in UNKNOWN_ERROR.
                    val consumed = if (apiError is DomainApiError<*>) when (val data = apiError.error as Union.U2<*, *>) {
                        is Union.U2.A -> when (data.value as AccountErrorSource) {
                            AccountErrorSource.UnverifiedUserIdentityError -> false

                            AccountErrorSource.AccountLockedError -> {
                                cardListener.onError(MPSDKError.ACCOUNT_LOCKED_ERROR)
                                true
                            }
                        }

                        is Union.U2.B -> when ((data.value as AddCreditCardError).code) {
                            AddCreditCardErrorCode.INVALID_CREDIT_CARD_NUMBER -> cardListener.onInvalidCardNumber()

                            AddCreditCardErrorCode.DUPLICATE_CREDIT_CARD -> cardListener.onDuplicateCardNumber()

                            AddCreditCardErrorCode.DUPLICATE_CREDIT_CARD_DIFF_ACCOUNT -> cardListener
                                .onDuplicateCardNumberDifferentAccount()

                            AddCreditCardErrorCode.GENERIC_VALIDATION_ERROR -> cardListener
                                .onError(MPSDKError.UNKNOWN_ERROR)
                        }.let { true }
                    } else false

                    handled = if (consumed) {
                        ConsumableResult.ConsumableNetworkError(apiError, true)
                    } else {
                        ConsumableResult.ConsumableNetworkError(apiError, false)
                    }.consumed
                }

                if (!handled) {
                    cardListener.onError(MPSDKError.UNKNOWN_ERROR)
                }
            }

            is Either.Right -> {
                val response = r.value as AddCreditCardResponse

                val editor = preferences.sharedPreferences.edit()
                // apply() queues the write asynchronously and returns at once, so the flag may not
                // be stored yet when the listener is called.
                editor.putString("HAS_ADDED_CARDS", "HAS_ADDED_CARDS")
                editor.apply()

                // A response without a card is reported as UNKNOWN_ERROR even though the request
                // itself succeeded.
                response.creditCard?.let { cardListener.onAddedCard(it) } ?: cardListener
                    .onError(MPSDKError.UNKNOWN_ERROR)
            }
        }
    }
}
