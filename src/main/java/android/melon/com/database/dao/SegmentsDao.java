/*
 * ORMLite data access object for SegmentsEntity rows with String IDs; the constructor only
 * forwards the connection source and class to BaseDaoImpl.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.SegmentsEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class SegmentsDao extends BaseDaoImpl<SegmentsEntity, String> {

    public SegmentsDao(ConnectionSource connectionSource, Class<SegmentsEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

}
