package app.network.error

import com.google.gson.JsonElement
import com.galnobex.communication.network.gson.PhyreNetworkErrorAdapter
import errors.ApiError

/**
 * Parses a JSON tree into a network error with the adapter's error type adapter.
 */
internal class NetworkErrorParser<ErrorT : Any>(
  private val adapter: PhyreNetworkErrorAdapter<ErrorT>,
  private val jsonTree: JsonElement
) : () -> ApiError<ErrorT> {

  override fun invoke(): ApiError<ErrorT> {
    // The type argument is erased, so the cast checks only ApiError; a null or any other type
    // throws.
    return adapter.commonErrorAdapter.fromJsonTree(jsonTree) as ApiError<ErrorT>
  }
}
