package app.occupation.ui

import app.either2.Either
import app.resource.Status
import com.galnobex.occupation.domain.UserOccupation

/** Ends loading; a list is shown with the current selection, a failure posts ERROR. */
class OccupationResultConsumer(private val viewModel: OccupationViewModel) : (Either<*, *>) -> Unit {
    override fun invoke(result: Either<*, *>) {
        viewModel.progressVisible = false
        viewModel.notifyPropertyChanged(41)
        if (result is Either.Right) {
            @Suppress("UNCHECKED_CAST")
            viewModel.listStateData.value = Pair(result.value as List<UserOccupation>, viewModel.selectedOccupation)
        } else {
            viewModel.genericData.value = Status.ERROR
        }
    }
}
