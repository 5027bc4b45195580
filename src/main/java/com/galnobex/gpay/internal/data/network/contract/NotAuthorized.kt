/*
 * Singleton error that the code extension and JSON adapter pair with PROVISIONING_NOT_AUTHORIZED.
 */
package com.galnobex.gpay.internal.data.network.contract

object NotAuthorized: QuariVoDomainAPIError
