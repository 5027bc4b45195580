package occupation

import app.either2.Either
import com.galnobex.occupation.domain.UserOccupation

/** Posts the read occupation; a failed read posts null, so the step opens with nothing preselected. */
class KycOccupationHandler(private val viewModel: KYCOccupationViewModel) : (Either<*, UserOccupation?>) -> Unit {
    override fun invoke(result: Either<*, UserOccupation?>) {
        viewModel.resultLiveData.value = (result as? Either.Right)?.value
    }
}
