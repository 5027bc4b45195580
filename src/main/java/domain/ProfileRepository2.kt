package domain

import app.common2.Clearable
import app.either2.Either
import com.galnobex.profile.domain.model.Profile
import io.reactivex.rxjava3.core.Flowable
import result.GenericError2

interface ProfileRepository2 : Clearable {
    /** The stored profile, then the fetched one; [forceRemote] fetches it first. */
    fun observeProfile(forceRemote: Boolean): Flowable<Either<GenericError2, Profile>>
}
