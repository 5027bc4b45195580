/*
 * Central settings read by DBHelper: the file name and folder, the schema version, the entity
 * classes that onCreate turns into tables and clearDatabase empties, and the map of upgrade steps
 * that onUpgrade runs. DBHelper opens the file under DATABASE_VERSION. When a device holds an
 * older version, onUpgrade runs every map entry whose key is above the old version and at or below
 * the new one. Raising DATABASE_VERSION without adding an entry keyed by the new number leaves
 * that upgrade with no step to run.
 */
package android.melon.com.database.core;

import android.melon.com.database.core.updates.UpdateV10toV11;
import android.melon.com.database.core.updates.UpdateV11toV12;
import android.melon.com.database.core.updates.UpdateV15toV16;
import android.melon.com.database.core.updates.UpdateV16ToV17;
import android.melon.com.database.core.updates.UpdateV17ToV18;
import android.melon.com.database.core.updates.UpdateV1toV2;
import android.melon.com.database.core.updates.UpdateV2toV3;
import android.melon.com.database.core.updates.UpdateV3toV4;
import android.melon.com.database.core.updates.UpdateV4toV5;
import android.melon.com.database.core.updates.UpdateV5toV6;
import android.melon.com.database.core.updates.UpdateV6toV7;
import android.melon.com.database.core.updates.UpdateV7toV8;
import android.melon.com.database.core.updates.UpdateV8toV9;
import android.melon.com.database.core.updates.UpdateV9toV10;
import android.melon.com.database.entity.CityEntity;
import android.melon.com.database.entity.OffersEntity;
import android.melon.com.database.entity.OffersSegmentsEntity;
import android.melon.com.database.entity.RetailerEntity;
import android.melon.com.database.entity.SegmentsEntity;
import android.melon.com.database.entity.SubCategoryEntity;
import android.melon.com.database.entity.UserEntity;
import android.melon.com.database.entity.news.NewsEntity;
import android.melon.com.database.entity.rewards.ActiveRewards;
import android.melon.com.database.entity.rewards.PendingRewards;
import android.melon.com.database.entity.rewards.RewardsMerchant;
import android.melon.com.database.entity.rewards.SavedRewards;

import java.util.HashMap;
import java.util.Map;

/**
 * With DATABASE_LOCATION null, DBHelper opens PhyreDb.sqlite by its bare name, and onCreate
 * creates tables in ENTITY_COLLECTION order, stopping at the first failure. A location that is
 * non-null but empty also opens the bare name, but then onCreate creates no tables.
 */
public class DBConfig {

    //************************************** DATABASE CONFIGURATION ************************************
    // The name of the database file
    public static final String DATABASE_NAME = "PhyreDb.sqlite";
    // The database version number - Important for migrations
    public static final int DATABASE_VERSION = 18;

    // Folder prefixed to the database name; null or empty means no folder
    public static final String DATABASE_LOCATION = null;

    // The application folder name
    public static final String APPLICATION_FOLDER_NAME = "Phyre";

    // A set of all entities used in the application
    public static final Class<?>[] ENTITY_COLLECTION = new Class[] {
        UserEntity.class,
            OffersEntity.class,
            SubCategoryEntity.class,
            SegmentsEntity.class,
            RetailerEntity.class,
            OffersSegmentsEntity.class,
            CityEntity.class,
            NewsEntity.class,
            RewardsMerchant.class,
            ActiveRewards.class,
            PendingRewards.class,
            SavedRewards.class
    };

    // Update operations keyed by the database version they upgrade to
    public static final Map<Integer, IUpdateOperation> UPDATE_OPERATIONS = createUpdateOperationsMap();

    /**
     * Keys are target versions, so the entry at 2 upgrades from version 1. Going from 15 to 18
     * runs the entries keyed 16, 17 and 18; going from 12 to 16 runs only 16, because there are no
     * keys 13 to 15. DBHelper walks this HashMap's keySet, so the steps run in the map's iteration
     * order.
     */
    private static Map<Integer, IUpdateOperation> createUpdateOperationsMap() {
        Map<Integer, IUpdateOperation> tmp = new HashMap<>();

        tmp.put(2, new UpdateV1toV2());
        tmp.put(3, new UpdateV2toV3());
        tmp.put(4, new UpdateV3toV4());
        tmp.put(5, new UpdateV4toV5());
        tmp.put(6, new UpdateV5toV6());
        tmp.put(7, new UpdateV6toV7());
        tmp.put(8, new UpdateV7toV8());
        tmp.put(9, new UpdateV8toV9());
        tmp.put(10, new UpdateV9toV10());
        tmp.put(11, new UpdateV10toV11());
        tmp.put(12, new UpdateV11toV12());
        tmp.put(16, new UpdateV15toV16());
        tmp.put(17, new UpdateV16ToV17());
        tmp.put(18, new UpdateV17ToV18());

        return tmp;
    }

    //****************************** END OF DATABASE CONFIGURATION *********************************
}
