package app.profile.data

import android.melon.com.database.entity.UserEntity
import dj0.n_2
import app.reactive2.NullableWrapper
import pj0.c_2

/**
 * Emits the locally stored user, or completes empty when there is none.
 */
class UserEntityOnSubscribe(
    val owner: UserProfileRepositoryImpl
) : n_2<NullableWrapper<UserEntity>> {
    override fun a(emitter: c_2.a_2<NullableWrapper<UserEntity>>) {
        val result: UserEntity? = owner.localDataSource.getUser()
        if (result != null) {
            // The wrapper here always holds a non-null user. An absent user is signalled only by
            // completing.
            emitter.c(NullableWrapper(result))
        } else {
            emitter.a()
        }
    }
}
