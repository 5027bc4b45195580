package app.network.error

import com.google.gson.i_2

/**
 * Unwraps a Gson node into the value returned by its `m()` call.
 */
object JsonElementMapper : (i_2) -> Any? {

  /**
   * Returns m()'s result unchanged, so the type depends entirely on m().
   */
  override fun invoke(json: i_2): Any? {
    return json.m()
  }
}
