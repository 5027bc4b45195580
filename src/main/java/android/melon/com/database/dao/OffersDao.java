/*
 * ORMLite data access object for OffersEntity rows keyed by String; queries and writes run through
 * inherited BaseDaoImpl methods over the connection source.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.OffersEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class OffersDao extends BaseDaoImpl<OffersEntity, String> {

    public OffersDao(ConnectionSource connectionSource, Class<OffersEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
