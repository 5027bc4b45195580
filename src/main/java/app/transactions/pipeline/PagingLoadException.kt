/*
 * Carries a failed API result as a Throwable, with that result's toString() as the message.
 */
package app.transactions.pipeline

import errors.AccountErrorSource
import result.ApiResult

class PagingLoadException(
    val error: ApiResult<out AccountErrorSource>
) : Throwable(error.toString())
