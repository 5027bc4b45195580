package occupation

import app.either2.Either
import app.resource.Status2
import com.galnobex.occupation.domain.UserOccupation
import domain.profile.UserProfile
import domain.profile.UserProfileUpdate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * With the current profile read, writes it back with the chosen occupation. A failed read, a
 * profile missing a required field or a refused update ends in ERROR.
 */
class OccupationSaveAction(
    private val occupation: UserOccupation,
    private val viewModel: UpdateOccupationViewModel,
) : (Either<*, UserProfile>) -> Unit {
    override fun invoke(result: Either<*, UserProfile>) {
        val profile = (result as? Either.Right)?.value
        val update = profile?.let {
            UserProfileUpdate(
                it.userId, it.name ?: return@let null, it.email ?: return@let null,
                it.dateOfBirth ?: return@let null, it.country ?: return@let null, occupation
            )
        }
        // The profile read may answer on a background thread: these states are posted to the main thread.
        if (update == null) {
            viewModel.state.postValue(Status2.ERROR)
            return
        }
        viewModel.state.postValue(Status2.LOADING)
        viewModel.disposeInOnCleared(
            viewModel.profileFlowProvider.userProfileRepository.updateProfile(update, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ saved ->
                    if (saved is Either.Right) {
                        viewModel.state.value = Status2.SUCCESS
                        viewModel.occupationSelected.value = occupation
                    } else {
                        viewModel.state.value = Status2.ERROR
                    }
                }, { viewModel.state.value = Status2.ERROR })
        )
    }
}
