package profile

import app.account.proto.UserProfile
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

object ProfileSources {

    /** Emits the empty user profile, the stored profile's value once it is cleared. */
    class EmptyProfileSource<T> : SingleOnSubscribe<Any> {
        override fun subscribe(emitter: SingleEmitter<Any>) {
            emitter.onSuccess(UserProfile.getDefaultInstance())
        }
    }
}
