/*
 * ORMLite data access object for SubCategoryEntity rows keyed by String; it defines no custom
 * queries, so callers use BaseDaoImpl methods directly.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.SubCategoryEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class SubCategoryDao extends BaseDaoImpl<SubCategoryEntity, String> {

    public SubCategoryDao(ConnectionSource connectionSource, Class<SubCategoryEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

}
