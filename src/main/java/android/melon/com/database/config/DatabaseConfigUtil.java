/*
 * Run as a standalone program, main writes an OrmLite config file named ormlite_config.txt
 * describing the classes listed in the array, here only UserDao.
 */
package android.melon.com.database.config;

import android.melon.com.database.dao.UserDao;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

    private static final Class<?>[] classes = new Class[] {
            UserDao.class
    };

    public static void main(String[] args) throws SQLException, IOException {
        writeConfigFile("ormlite_config.txt",classes);
    }
}
