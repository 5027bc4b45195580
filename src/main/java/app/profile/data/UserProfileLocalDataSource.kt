package app.profile.data

import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.dao.UserDao
import android.melon.com.database.entity.UserEntity

/** The user kept in the app's local database (the user table of PhyreDb). */
class UserProfileLocalDataSource {
    /** The stored user; null when none is stored. */
    fun getUser(): UserEntity? = DBOperationExecutor.executeOperation { helper ->
        (helper.getDao<UserDao, UserEntity>(UserEntity::class.java) as UserDao).queryForAll().firstOrNull()
    }
}
