package app.network.error

import com.google.gson.JsonElement as i_2

/**
 * Unwraps a Gson node into the value returned by its `getAsJsonObject()` call.
 */
object JsonElementMapper : (i_2) -> Any? {

  /**
   * Returns getAsJsonObject()'s result unchanged.
   */
  override fun invoke(json: i_2): Any? {
    return json.getAsJsonObject()
  }
}
