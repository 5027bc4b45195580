/*
 * Creates and versions the payment SQLite database. onCreate builds thirteen tables, all but two
 * tied to one transaction by a unique trn_key column. Any version change, upward or downward,
 * drops all thirteen tables and recreates them empty, so stored rows never survive a schema
 * change.
 */
package paymentdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class PaymentDatabaseHelper extends SQLiteOpenHelper {
    public PaymentDatabaseHelper(final Context context) {
        // SQLiteOpenHelper compares 37 with the stored version and calls onUpgrade or onDowngrade
        // when they differ; null selects the default cursor factory.
        super(context, "payment_module.db", null, 37);
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Both trn_id and trn_key are unique, so inserting a second row with either value already
        // present fails unless the insert uses a conflict strategy.
        sqLiteDatabase.execSQL("CREATE TABLE transactions (_id INTEGER PRIMARY KEY,trn_id TEXT NOT NULL UNIQUE,trn_key TEXT NOT NULL UNIQUE,timestamp INTEGER NOT NULL,operation_type TEXT NOT NULL,transaction_type TEXT NOT NULL,raw_type TEXT,amount REAL NOT NULL,fixed_fee REAL,rate_fee REAL,currency TEXT NOT NULL,reached_limit TEXT,status TEXT NOT NULL,description TEXT,localised_description_key TEXT,status_reason TEXT,description_details TEXT,localised_description_details_key TEXT,previous_transaction_key TEXT,reward TEXT,customReward TEXT,hidden INTEGER,idx INTEGER NOT NULL,reached_limit_party TEXT)");
        // The unique trn_key allows one contact per transaction key, and is_phyre_user is 0 when
        // not supplied.
        sqLiteDatabase.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY,contact_id TEXT NOT NULL,phone_number TEXT NOT NULL,display_name TEXT,photo_uri TEXT,is_phyre_user INTEGER DEFAULT 0,trn_key TEXT NOT NULL UNIQUE)");
        // SQLite checks this foreign key only when foreign key enforcement is switched on for the
        // connection.
        sqLiteDatabase.execSQL("CREATE TABLE p2p_sender (_id INTEGER PRIMARY KEY,phone_number TEXT,display_name TEXT,brand TEXT,trn_key TEXT NOT NULL UNIQUE,FOREIGN KEY(trn_key) REFERENCES transactions(trn_key))");
        sqLiteDatabase.execSQL("CREATE TABLE p2p_receiver (_id INTEGER PRIMARY KEY,phone_number TEXT,display_name TEXT,brand TEXT,trn_key TEXT NOT NULL UNIQUE,FOREIGN KEY(trn_key) REFERENCES p2p_receiver(trn_key))");
        // Holds date ranges with no trn_key, so rows are not tied to any transaction.
        sqLiteDatabase.execSQL("CREATE TABLE transaction_cache_fragments (_id INTEGER PRIMARY KEY,start_date INTEGER NOT NULL,end_date INTEGER NOT NULL)");
        sqLiteDatabase.execSQL("CREATE TABLE bank_receive_sender (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,name TEXT,iban TEXT,bank TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE bank_receive_transfer (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,date TEXT,details1 TEXT,details2 TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE bank_send_receiver (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,name TEXT,recipient_name TEXT,iban TEXT)");
        sqLiteDatabase.execSQL("CREATE TABLE donations (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,campaign_name TEXT,amount REAL NOT NULL,currency TEXT NOT NULL)");
        // SQLite gives the LONG and INT column types integer affinity; valid_from and valid_to may
        // be null.
        sqLiteDatabase.execSQL("CREATE TABLE vignettes (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,vignette_id TEXT NOT NULL UNIQUE,duration_code TEXT NOT NULL,vehicle_type_code TEXT NOT NULL,vehicle_license_plate TEXT NOT NULL,valid_from LONG,valid_to LONG,expired INT)");
        sqLiteDatabase.execSQL("CREATE TABLE utility_bills (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,recipient TEXT NOT NULL,provider_name TEXT NOT NULL,logo_url TEXT NOT NULL,account_number TEXT NOT NULL,subscription_name TEXT NOT NULL)");
        // Invoices point at utility_bills by its _id rather than by trn_key, so several invoices
        // may share one provider row.
        sqLiteDatabase.execSQL("CREATE TABLE utility_bill_invoices (_id INTEGER PRIMARY KEY,invoice_id TEXT NOT NULL,provider_id INTEGER NOT NULL,FOREIGN KEY (provider_id ) REFERENCES utility_bills(_id))");
        sqLiteDatabase.execSQL("CREATE TABLE fee_info (_id INTEGER PRIMARY KEY,trn_key TEXT NOT NULL UNIQUE,from_period TEXT NOT NULL,to_period TEXT NOT NULL,classifier TEXT NOT NULL)");
    }

    @Override
    public final void onDowngrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // Going to a lower version takes the same wipe-and-rebuild path instead of the helper's
        // default, which throws.
        this.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        // IF EXISTS lets the drops succeed even when a table is absent; both version numbers are
        // ignored.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS transactions");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS contacts");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS p2p_sender");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS p2p_receiver");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS transaction_cache_fragments");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bank_receive_sender");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bank_send_receiver");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS bank_receive_transfer");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS donations");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS vignettes");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS utility_bills");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS utility_bill_invoices");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fee_info");
        // Recreation after the drops leaves every table empty under the current schema.
        this.onCreate(sqLiteDatabase);
    }
}
