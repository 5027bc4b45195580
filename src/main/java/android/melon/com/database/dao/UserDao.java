/*
 * ORMLite data access object for UserEntity rows with String primary keys; inherited BaseDaoImpl
 * methods perform all database reads and writes.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.UserEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class UserDao extends BaseDaoImpl<UserEntity, String> {

    public UserDao(ConnectionSource connectionSource, Class<UserEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
