/*
 * A CommonNetworkException subtype that adds no state or behaviour.
 */
package com.galnobex.mpsdk.api.io.exception

class GenericErrorException: CommonNetworkException()
