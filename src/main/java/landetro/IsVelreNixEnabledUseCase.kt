/*
 * Reads the feature's enabled flag from configuration as a stream. The constant true in
 * observeEnabled is only a trigger, since EnabledStreamMapper discards it and fetches
 * configuration with the caller's refresh flag.
 */
package landetro

import app.either2.Either
import configuration.GetConfigurationUseCase
import dj0.g_2
import oj0.s_2

class IsVelreNixEnabledUseCase(
    val getConfigurationUseCase: GetConfigurationUseCase
) {
    // Starts with Right(false), then follows the configuration's utility bills flag.
    fun observeEnabled(refresh: Boolean) =
        s_2(g_2.v(true), IdentityBooleanMapper)
            .q(
                EnabledStreamMapper(this, refresh),
                g_2.a_5,
                g_2.a_5
            )
            .F(g_2.v(Either.Right(false)))
}
