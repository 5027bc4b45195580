/*
 * Singleton error that the code extension and JSON adapter pair with INVALID_CLIENT_ID.
 */
package com.galnobex.gpay.internal.data.network.contract

object InvalidClientId: QuariVoDomainAPIError
