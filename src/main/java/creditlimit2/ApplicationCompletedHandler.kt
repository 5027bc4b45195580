/*
 * Passes goToChatInternal to ConversionUtils.call for a Right result; a Left result is ignored.
 */
package creditlimit2

import app.either2.Either
import app.livedata.ConversionUtils

class ApplicationCompletedHandler(private val viewModel: CreditLimitViewModel) : ij0.e_2<Either<*, *>> {

    override fun accept(result: Either<*, *>) {
        result.takeIf { it is Either.Right }?.let {
            ConversionUtils.call(viewModel.goToChatInternal)
        }
    }
}
