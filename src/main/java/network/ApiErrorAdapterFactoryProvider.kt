package network

import com.galnobex.communication.network.error.pas_domain_api.gson.PASDomainAPIErrorAdapterFactory

/**
 * Each call builds a new factory, so callers never share an instance.
 */
val ApiErrorAdapterFactoryProvider: () -> PASDomainAPIErrorAdapterFactory = {
    PASDomainAPIErrorAdapterFactory()
}
