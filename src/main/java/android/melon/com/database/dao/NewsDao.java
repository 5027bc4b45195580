/*
 * ORMLite data access object for NewsEntity rows with String IDs, adding no methods beyond the
 * generic CRUD that BaseDaoImpl supplies.
 */
package android.melon.com.database.dao;

import android.melon.com.database.entity.news.NewsEntity;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

public class NewsDao extends BaseDaoImpl<NewsEntity, String> {

    public NewsDao(ConnectionSource connectionSource, Class<NewsEntity> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
