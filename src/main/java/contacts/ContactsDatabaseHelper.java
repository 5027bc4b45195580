/*
 * Defines the on-disk schema for three contact tables at schema version 29. SQLiteOpenHelper calls
 * onCreate on a fresh file, and calls onUpgrade or onDowngrade when the stored version differs.
 * Both of those drop every table and rebuild it, so stored rows are lost on any version change.
 */
package contacts;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ContactsDatabaseHelper extends SQLiteOpenHelper {

    public ContactsDatabaseHelper(Context context) {
        super(context, "phyre_new.db", null, 29);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE on both contact_id and phone_number means that inserting a row
        // matching an existing one on either column deletes the old row first.
        final String contactsTable = "CREATE TABLE contacts ("
                + "_id INTEGER PRIMARY KEY,"
                + "contact_id TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,"
                + "phone_number TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,"
                + "display_name TEXT,"
                + "photo_uri TEXT,"
                + "brands TEXT"
                + ")";

        // Here only phone_number is unique, so one contact_id may appear with several numbers.
        final String dmsTable = "CREATE TABLE dmscontacts ("
                + "_id INTEGER PRIMARY KEY,"
                + "contact_id TEXT NOT NULL,"
                + "phone_number TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,"
                + "display_name TEXT,"
                + "photo_uri TEXT,"
                + "brands TEXT"
                + ")";

        // Here only contact_id is unique, so each contact keeps a single row; contacted_at is 0
        // when not given.
        final String recentTable = "CREATE TABLE recent_contacts ("
                + "_id INTEGER PRIMARY KEY,"
                + "contact_id TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,"
                + "phone_number TEXT NOT NULL,"
                + "display_name TEXT,"
                + "photo_uri TEXT,"
                + "contacted_at INT NOT NULL default 0,"
                + "brands TEXT" + ")";

        db.execSQL(contactsTable);
        db.execSQL(dmsTable);
        db.execSQL(recentTable);
    }

    @Override
    public final void onUpgrade(
            SQLiteDatabase db, int oldVersion, int newVersion
    ) {
        db.execSQL("DROP TABLE IF EXISTS contacts");
        db.execSQL("DROP TABLE IF EXISTS dmscontacts");
        db.execSQL("DROP TABLE IF EXISTS recent_contacts");
        onCreate(db);
    }

    @Override
    public final void onDowngrade(
            SQLiteDatabase db, int oldVersion, int newVersion
    ) {
        // Delegates so that moving to a lower version also drops and recreates the tables.
        onUpgrade(db, oldVersion, newVersion);
    }
}
