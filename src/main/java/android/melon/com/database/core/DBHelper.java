package android.melon.com.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The single shared open helper. Tables come from DBConfig.ENTITY_COLLECTION and upgrades from
 * DBConfig.UPDATE_OPERATIONS.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static String sDatabaseName;

    private static DBHelper instance = null;

    private DBHelper(Context context) {
        // The path is DATABASE_NAME alone, or "location/name" when DATABASE_LOCATION is non-empty.
        // A null cursor factory means the default one.
        super(context,
                (DBConfig.DATABASE_LOCATION == null || DBConfig.DATABASE_LOCATION.isEmpty()) ? DBConfig.DATABASE_NAME :
                        DBConfig.DATABASE_LOCATION + "/" + DBConfig.DATABASE_NAME,
                null,
                DBConfig.DATABASE_VERSION);

        // Must match the path passed to super above.
        sDatabaseName = (DBConfig.DATABASE_LOCATION == null || DBConfig.DATABASE_LOCATION.isEmpty()) ? DBConfig.DATABASE_NAME :
                DBConfig.DATABASE_LOCATION + "/" + DBConfig.DATABASE_NAME;
    }

    /**
     * Singleton method
     * @param context the current Context
     * @return an instance of the SQLiteHelper
     */
    public static synchronized DBHelper getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (instance == null)
            instance = new DBHelper(context);

        return instance;
    }

    /**
     * Call this function to trigger the migration between versions
     * @param dbHelper the input {@link DBHelper} instance
     * @param migrations The map of update operations keyed by the version they upgrade to
     * @param fromVersion The previous version of the database
     * @param toVersion - latest version
     */
    private static void executeUpdateOperations(DBHelper dbHelper, Map<Integer, IUpdateOperation> migrations, int fromVersion, int toVersion) {
        // A null map makes an upgrade a no-op.
        if (migrations == null)
            return;

        Set<Integer>           versions = migrations.keySet();
        Iterator<Integer>       iterator = versions.iterator();
        IUpdateOperation   operation = null;

        while (iterator.hasNext()) {
            Integer next = iterator.next();

            // The range is (fromVersion, toVersion]. For example, 16 to 18 runs keys 17 and 18,
            // but not 16.
            if(next > fromVersion && next <= toVersion) {
                operation = migrations.get(next);

                // Keys mapped to null are skipped.
                if(operation != null)
                    operation.execute(dbHelper);
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        // Tables are created only when ENTITY_COLLECTION is non-null and DATABASE_LOCATION is null
        // or non-empty.
        if(!(DBConfig.ENTITY_COLLECTION == null || DBConfig.DATABASE_LOCATION != null && DBConfig.DATABASE_LOCATION.isEmpty()))
            try {
                for (Class<?> item: DBConfig.ENTITY_COLLECTION) {
                    // A SQLException stops the loop at the failing entity and is rethrown, so
                    // database creation fails instead of continuing with a partial schema.
                    TableUtils.createTable(connectionSource, item);
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // No tables are dropped or recreated here; only the mapped steps run.
        executeUpdateOperations(this, DBConfig.UPDATE_OPERATIONS, oldVersion, newVersion);
    }

    /**
     * Deletes every row but keeps the tables. A failure stops at that table and is rethrown as a
     * RuntimeException.
     */
    public void clearDatabase()
    {
        ConnectionSource connectionSource = this.getConnectionSource();
        try {

            for(Class<?> c: DBConfig.ENTITY_COLLECTION)
            {
                TableUtils.clearTable(connectionSource,c);
            }

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
