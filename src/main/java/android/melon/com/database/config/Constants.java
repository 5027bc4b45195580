/*
 * Holds shared string constants for the database layer: column type names, separators that carry
 * their own surrounding spaces, and, in the nested TableNames class, one table name per stored
 * kind of record. All are compile-time constants, so classes that use them get the values copied
 * in when compiled.
 */
package android.melon.com.database.config;

public class Constants {
    public static final String STRING   = "STRING";
    /**
     * Booleans are stored under the SQL type name SMALLINT rather than a dedicated boolean type.
     */
    public static final String BOOLEAN  = "SMALLINT";
    public static final String COMMA    = ", ";
    public static final String EQUAL    = " = ";

    public static class TableNames {
        public static final String USER                = "User";
        public static final String OFFERS               = "Offers";
        public static final String SUB_CATEGORY         = "SubCategory";
        public static final String SEGMENTS             = "Segments";
        public static final String RETAILER             = "Retailer";
        public static final String OFFERS_SEGMENTS      = "OffersSegments";
        public static final String CITY                 = "City";
        public static final String NEWS                 = "News";
        public static final String REWARDS              = "Rewards";
        public static final String CARDS                = "Cards";
        public static final String CARD_TYPES           = "CardTypes";
        public static final String REWARDS_MERCHANT     = "RewardsMerchant";
        public static final String PENDING_REWARDS      = "PendingRewards";
        public static final String SAVED_REWARDS        = "SavedRewards";
    }
}
