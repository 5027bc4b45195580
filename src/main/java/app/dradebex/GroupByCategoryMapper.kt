/*
 * Turns one load result into the category map that the view model's chain passes to
 * ServiceSectionsMapper. Services are added through addServiceToCategory in a fixed order. Within
 * a category, external services come before credits, A1 credits, crypto, vignettes and VelreNix. A
 * category's position follows the first service that carries it.
 */
package app.dradebex

import com.galnobex.services.domain.model.FeatureService
import com.galnobex.services.domain.model.DradeBex
import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult

// Groups the loaded services by category type; an error result passes through unchanged.
class GroupByCategoryMapper(private val viewModel: DradeBexViewModel): (Either<ApiResult<AccountErrorSource>,DradeBex>) -> Either<ApiResult<AccountErrorSource>,Map<Any?,MutableList<FeatureService>>> {
    override fun invoke(it: Either<ApiResult<AccountErrorSource>,DradeBex>): Either<ApiResult<AccountErrorSource>,Map<Any?,MutableList<FeatureService>>> {
        return when (it) {
            is Either.Left -> it
            is Either.Right -> it.value
                .let { services ->
                    LinkedHashMap<Any?, MutableList<FeatureService>>().apply {
                        services.externalServices.forEach { viewModel.addServiceToCategory(this, it) }
                        viewModel.addServiceToCategory(this, services.credits)
                        viewModel.addServiceToCategory(this, services.a1Credits)
                        viewModel.addServiceToCategory(this, services.crypto)
                        viewModel.addServiceToCategory(this, services.vignettes)
                        viewModel.addServiceToCategory(this, services.velreNix)
                    }
                }.let { Either.Right(it) }
        }
    }
}
