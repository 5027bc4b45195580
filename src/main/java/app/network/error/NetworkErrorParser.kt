package app.network.error

import com.google.gson.JsonElement
import com.galnobex.communication.network.gson.PhyreNetworkErrorAdapter
import errors.ApiError

/**
 * Parses a JSON tree into a network error with the adapter's error type adapter.
 */
class NetworkErrorParser(
  private val adapter: PhyreNetworkErrorAdapter,
  private val jsonTree: JsonElement
) : () -> ApiError<Any> {

  override fun invoke(): ApiError<Any> {
    // The type argument is erased, so the cast checks only ApiError; a null or any other type
    // throws.
    return adapter.commonErrorAdapter.fromJsonTree(jsonTree) as ApiError<Any>
  }
}
