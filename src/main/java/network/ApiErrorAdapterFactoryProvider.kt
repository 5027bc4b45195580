/*
 * Lambda that returns a new PASDomainAPIErrorAdapterFactory on every invocation.
 */
package network

import com.galnobex.communication.network.error.pas_domain_api.gson.PASDomainAPIErrorAdapterFactory

internal val ApiErrorAdapterFactoryProvider: () -> PASDomainAPIErrorAdapterFactory = {
    PASDomainAPIErrorAdapterFactory()
}
