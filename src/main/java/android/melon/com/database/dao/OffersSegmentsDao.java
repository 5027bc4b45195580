/*
 * ORMLite data access object for OffersSegmentsEntity rows; unlike most sibling DAOs its ID type
 * is Long, so lookups by ID take numeric keys.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.OffersSegmentsEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class OffersSegmentsDao extends BaseDaoImpl<OffersSegmentsEntity, Long> {

    public OffersSegmentsDao(ConnectionSource connectionSource, Class<OffersSegmentsEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
