/*
 * Turns the promo code check result into analytics, presenter state and view updates. Both
 * branches first report through PromoCodePresenter.submitPromoCode. On success, the presenter is
 * marked successful and the requirements are opened if any came back. On failure, a promo-specific
 * domain error picks the matching result to show; otherwise the form is shown again.
 */
package app.promo2

import analytics.events.ResultStatus
import app.either2.Either
import app.reactive2.NullableWrapper
import com.galnobex.domain.data_types.union.Union
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificError
import com.galnobex.ui.promocode.data.network.contract.PromoCodeSpecificErrorType
import com.galnobex.ui.promocode.ui.RequirementsItem
import errors.ApiError
import errors.DomainApiError
import errors.ConsumableResult as ErrorConsumer
import promocodetype.PromoCodeRespType as PromoCodeStatus

class PromoCodeResultHandler(private val presenter: PromoCodePresenter, private val promoCode: String) : (Either<ApiError<*>, NullableWrapper<RequirementsItem?>>) -> Unit {

    override fun invoke(response: Either<ApiError<*>, NullableWrapper<RequirementsItem?>>) {
        if (response is Either.Right) {
            val second = response.value
            PromoCodePresenter.submitPromoCode(presenter, promoCode, ResultStatus.SUCCESS)
            presenter.promoCodeRespType = PromoCodeStatus.SUCCESS_PROMO_CODE
            // An empty wrapper opens nothing further; the view was already closed by
            // submitPromoCode.
            second.value?.let { presenter.value?.openRequirements(it) }
        }
        if (response is Either.Left) {
            ErrorConsumer<ApiError<*>>()
            val error = response.value
            PromoCodePresenter.submitPromoCode(presenter, promoCode, ResultStatus.ERROR)
            // The view is read once here, so after onDestroy has cleared it, the whole error
            // display is skipped.
            val view = presenter.value
            if (view != null) {
                ErrorConsumer<ApiError<*>>()
                // Only a DomainApiError carries a union. Any other error yields null, which
                // matches neither branch, so it counts as not consumed.
                val union = if (error is DomainApiError<*>) error.error else null
                // Promo code specific errors are shown by the view and count as consumed
                val consumed = if (union !is Union.U2.A<*> && union is Union.U2.B<*>) {
                    val specificError = union.value as PromoCodeSpecificError
                    // A specific code outside these four shows nothing, yet still counts as
                    // consumed, so the form is not shown either.
                    when (specificError.code) {
                        PromoCodeSpecificErrorType.INVALID_OR_USED_PROMO_CODE -> view.showResult(PromoCodeStatus.INVALID_OR_USED_PROMO_CODE)
                        PromoCodeSpecificErrorType.EXPIRED_PROMO_CODE -> view.showResult(PromoCodeStatus.EXPIRED_PROMO_CODE)
                        PromoCodeSpecificErrorType.USER_ALREADY_PROMOTED -> view.showResult(PromoCodeStatus.USER_ALREADY_PROMOTED)
                        PromoCodeSpecificErrorType.USER_INELIGIBLE_FOR_PROMOTION -> view.showResult(PromoCodeStatus.USER_INELIGIBLE_FOR_PROMOTION)
                        else -> Unit
                    }
                    true
                } else {
                    false
                }
                val result = ErrorConsumer.Outcome(error, consumed)
                // The form is offered again only when no promo-specific result handled the
                // failure.
                if (!result.consumed) {
                    if (result.error is ApiError<*>) {
                        view.showForm()
                    }
                }
            }
        }
    }
}
