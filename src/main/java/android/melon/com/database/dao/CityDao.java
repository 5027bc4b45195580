/*
 * ORMLite data access object for CityEntity rows keyed by String; all CRUD and query-builder
 * methods are inherited unchanged from BaseDaoImpl.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.CityEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class CityDao extends BaseDaoImpl<CityEntity, String> {

    public CityDao(ConnectionSource connectionSource, Class<CityEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
