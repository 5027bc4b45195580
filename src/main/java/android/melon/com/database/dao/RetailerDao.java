/*
 * ORMLite data access object for RetailerEntity rows with String primary keys, relying on
 * BaseDaoImpl for every create, read, update and delete.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.RetailerEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class RetailerDao extends BaseDaoImpl<RetailerEntity, String> {

    public RetailerDao(ConnectionSource connectionSource, Class<RetailerEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
