/*
 * Schema update that drops the cards and card-types tables through ORMLite's TableUtils.dropTable.
 * The true argument tells ORMLite to ignore drop errors, and any SQLException that still escapes
 * is swallowed, so a missing table does not stop the upgrade.
 */
package android.melon.com.database.core.updates

import android.melon.com.database.core.DBHelper
import android.melon.com.database.core.IUpdateOperation
import android.melon.com.database.entity.CardTypesEntity
import android.melon.com.database.entity.CardsEntity
import com.j256.ormlite.table.TableUtils

class UpdateV17ToV18 : IUpdateOperation {
    override fun execute(helper: DBHelper) {
        System.currentTimeMillis()
        try {
            // If this drop threw, the catch would skip the card-types drop below.
            TableUtils.dropTable<CardsEntity, Any>(
                helper.getConnectionSource(),
                CardsEntity::class.java, true
            )
            TableUtils.dropTable<CardTypesEntity, Any>(
                helper.getConnectionSource(),
                CardTypesEntity::class.java, true
            )
        } catch (exp: java.sql.SQLException) {
            // Do nothing here
        }
        System.currentTimeMillis()
    }
}
