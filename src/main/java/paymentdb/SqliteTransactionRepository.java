/*
 * Stores and reads payment data through a writable database obtained from the helper in the
 * constructor, with Gson set up to turn Uri values into JSON. Status updates run inside a database
 * transaction, dates come from millisecond timestamps, contacts are written with
 * replace-on-conflict, and reset empties four of the tables.
 */
package paymentdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galnobex.mpsdk.api.io.Contact;
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2;
import com.galnobex.extras.GsonUriTypeHierarchyAdapter;
import com.galnobex.mpsdk.firebase.message.TransactionStatusUpdate;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public final class SqliteTransactionRepository implements TransactionRepository {
    public static SqliteTransactionRepository instance;
    public final SQLiteDatabase database;
    public final Gson gson;

    static {
        new Date(0L);
    }

    public SqliteTransactionRepository(final Context context) {
        // Opening here may create or migrate the database on the constructor's thread.
        this.database = new PaymentDatabaseHelper(context).getWritableDatabase();
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeHierarchyAdapter(Uri.class, new GsonUriTypeHierarchyAdapter());
        this.gson = gsonBuilder.create();
    }

    @Override
    public final void updateStatus(final TransactionStatusUpdate transactionStatusUpdate) {
        final TransactionStatus2 transactionStatus2 = transactionStatusUpdate.getStatus();
        // A null status writes nothing.
        if (transactionStatus2 == null) {
            return;
        }
        final SQLiteDatabase database = this.database;
        database.beginTransaction();
        try {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("status", transactionStatus2.name());
            // Stores the enum name; a key that matches no row updates zero rows without error.
            database.update("transactions", contentValues, "trn_key = ?", new String[] { transactionStatusUpdate.getKey() });
            database.setTransactionSuccessful();
        }
        finally {
            // Commits only if setTransactionSuccessful was reached; an exception from update leads
            // to rollback.
            database.endTransaction();
        }
    }

    @Override
    public final LocalDate getTransactionDate(final String s) {
        try (final Cursor rawQuery = this.database.rawQuery("SELECT timestamp FROM transactions WHERE trn_key = ?", new String[] { s })) {
            // No matching row returns null. The day comes from the system default time zone, so
            // the same timestamp can give different dates on different devices.
            if (rawQuery.moveToFirst()) {
                return new Date(rawQuery.getLong(rawQuery.getColumnIndex("timestamp"))).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            }
            return null;
        }
    }

    @Override
    public final boolean insertContact(final Contact contact, final String s) {
        // Returns true unless the insert reports -1; an existing row with the same trn_key is
        // replaced.
        final ContentValues contentValues = new ContentValues();
        contentValues.put("contact_id", contact.getId());
        contentValues.put("display_name", contact.getDisplayName());
        contentValues.put("phone_number", contact.getPhoneNumber());
        contentValues.put("is_phyre_user", (Boolean) contact.isPhyreUser());
        // The photo URI is stored as JSON through the registered Uri adapter.
        contentValues.put("photo_uri", this.gson.toJson(contact.getPhotoUri()));
        contentValues.put("trn_key", s);
        // 5 is SQLiteDatabase.CONFLICT_REPLACE
        return this.database.insertWithOnConflict("contacts", null, contentValues, 5) != -1L;
    }

    @Override
    public final void reset() {
        final SQLiteDatabase database = this.database;
        // Removes rows from four tables only; the other tables keep their rows, and no table is
        // dropped.
        database.delete("transactions", null, null);
        database.delete("transaction_cache_fragments", null, null);
        database.delete("contacts", null, null);
        database.delete("p2p_sender", null, null);
    }
}
