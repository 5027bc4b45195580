/*
 * Schema update that adds an occupation column to the User table with a raw ALTER TABLE; an
 * SQLException, such as one for an existing column, is swallowed so the upgrade goes on.
 */
package android.melon.com.database.core.updates

import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.IUpdateOperation
import android.melon.com.database.dao.UserDao
import android.melon.com.database.entity.UserEntity
import java.sql.SQLException

class UpdateV16ToV17 : IUpdateOperation {
    override fun execute(helper: DBHelper) {

        System.currentTimeMillis()

        try {
            val userDao = UserDao(helper.getConnectionSource(), UserEntity::class.java)
            userDao.executeRaw("""ALTER TABLE User ADD COLUMN occupation STRING;""")
        } catch (e: SQLException) {
            // Do nothing here
        }
        System.currentTimeMillis()
    }
}
