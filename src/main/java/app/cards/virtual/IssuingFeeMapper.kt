/*
 * Turns an issuing fee into a Flowable that asks the user to confirm a positive fee, or emits a
 * zero or negative fee at once.
 */
package app.cards.virtual

import app.resource.Resource
import com.galnobex.domain.money.Money
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

class IssuingFeeMapper(
    private val viewModel: EmptyVirtualCardViewModel,
) : (Money) -> Flowable<Resource<Money>> {
    override fun invoke(issuingFee: Money): Flowable<Resource<Money>> {
        return Flowable.create(
            IssuingFeeFlow(issuingFee, viewModel),
            BackpressureStrategy.LATEST,
        )
    }
}
