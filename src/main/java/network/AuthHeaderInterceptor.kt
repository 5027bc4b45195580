/*
 * Adds headers to each outgoing request builder: the user token and the stored IMEI value only
 * when present and not blank, plus a fixed version header.
 */
package network

import device.DeviceUtils
import okhttp3.Request
import net.landevex.RequestAuthorizer
import session.TokenStore

class AuthHeaderInterceptor(
    private val tokenStore: TokenStore
) : RequestAuthorizer {
    override fun authorize(builder: Request.Builder) {
        tokenStore.getUserToken()?.let { builder.addHeader("X-AUTH-TOKEN", it) }
        DeviceUtils.getStoredImei()?.takeIf { it.isNotBlank() }?.let { builder.addHeader("X-Device-IMEI", it) }
        builder.addHeader("GalnoBex-Version", "9.31.01(9310100)")
    }
}
