/*
 * Exposes credit availability as a ContentSource built on the configuration stream, which is
 * always re-read with forceRefresh set. Both methods let configuration errors pass through
 * unchanged. When the configuration enables credits, refresh resets the session state and
 * observeFiltered asks it whether it is ready.
 */
package creditlimit

import app.either2.Either
import reactive2.mapWithFunction
import app.repository.ContentSource
import app.repository.SessionState
import app.repository.SessionState as DefaultSessionState
import configuration.ConfigurationRepository
import dj0.b_2
import dj0.g_2
import dj0.t_2
import errors.AccountErrorSource
import oj0.d0_2
import oj0.h0_2
import result.ApiResult

class CreditLimitRepository(
    service: DefaultSessionState,
    private val configurationRepository: ConfigurationRepository,
) : ContentSource {

    /**
     * The constructor argument's type, DefaultSessionState, is an import alias of SessionState, so
     * this field simply keeps the same object.
     */
    private val service: SessionState = service

    // Emits the configuration once and completes, resetting the session when credits are enabled
    override fun refresh(): b_2 =
        d0_2(
            configurationRepository.observeConfiguration(forceRefresh = true)
                .q({ configurationEither ->
                    when (configurationEither) {
                        is Either.Left -> g_2.v(configurationEither)
                        is Either.Right -> {
                            val configuration = configurationEither.value

                            if (configuration.creditsEnabled) {
                                // The reset runs as a side effect before the configuration is
                                // wrapped. It happens on every emitted configuration that has
                                // credits enabled.
                                service.reset()
                            }

                            g_2.v(Either.Right(configuration))
                        }
                    }
                }, g_2.a_5, g_2.a_5)
        )

    /**
     * Each configuration emission becomes a Boolean, or stays as its error on the Left.
     */
    override fun observeFiltered(): t_2<Either<ApiResult<AccountErrorSource>, Boolean>> =
        mapWithFunction(
            h0_2(configurationRepository.observeConfiguration(forceRefresh = true)) { configurationEither ->
                when (configurationEither) {
                    is Either.Left -> configurationEither
                    is Either.Right -> Either.Right(
                        if (configurationEither.value.creditsEnabled) {
                            // isReady is called again for each emitted configuration, so the
                            // Boolean tracks the session at the moment of emission.
                            service.isReady()
                        } else {
                            // With credits disabled the session is never consulted, and the result
                            // is always a Right holding false.
                            false
                        }
                    )
                }
            }
        ).p()
}
