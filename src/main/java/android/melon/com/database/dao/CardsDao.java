/*
 * ORMLite data access object for CardsEntity rows with String primary keys; create, query, update
 * and delete come entirely from BaseDaoImpl.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.CardsEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class CardsDao extends BaseDaoImpl<CardsEntity, String> {

    public CardsDao(ConnectionSource connectionSource, Class<CardsEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
