/*
 * Gives ORMLite access to CardTypesEntity rows keyed by String IDs; every query and write is
 * inherited from BaseDaoImpl without overrides.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.CardTypesEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class CardTypesDao extends BaseDaoImpl<CardTypesEntity, String> {

    /**
     * The superclass reads the entity's table mapping here and throws SQLException if setup fails.
     */
    public CardTypesDao(ConnectionSource connectionSource, Class<CardTypesEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
