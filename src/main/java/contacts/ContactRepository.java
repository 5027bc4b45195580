/*
 * Reads stored phone contacts from a local SQLite database into PhoneContact objects. The
 * constructor opens a writable database through ContactsDatabaseHelper and builds a Gson instance
 * with a Uri adapter, which turns the photo_uri JSON text back into a Uri. getAllContacts walks
 * the contacts table in display-name order and maps each row through parseContact using the
 * device's region code. readContact does the same mapping for rows that also carry a contacted_at
 * time.
 */
package contacts;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.i18n.phonenumbers.NumberParseException;
import com.galnobex.extras.GsonUriTypeHierarchyAdapter;
import com.galnobex.network_2.model.ContactModel;

import contacts2.PhoneContact;
import region.RegionCode;

import java.util.ArrayList;
import java.util.Date;

public final class ContactRepository {

    public final SQLiteDatabase database;
    public final Context context;
    public final Gson gson;

    public ContactRepository(Context context) {
        this.context = context;
        // Opening the database runs the helper's onCreate or onUpgrade when needed, so the tables
        // exist before any query.
        database = new ContactsDatabaseHelper(context).getWritableDatabase();

        GsonBuilder builder = new GsonBuilder();
        // Registered for Uri and its subclasses, so that photo_uri JSON parses directly into a
        // Uri.
        builder.registerTypeHierarchyAdapter(Uri.class, new GsonUriTypeHierarchyAdapter());
        gson = builder.create();
    }

    /**
     * The cursor must include a contacted_at column, which in the shown schema only
     * recent_contacts has; otherwise getColumnIndexOrThrow fails.
     */
    public final PhoneContact readContact(Cursor c, String regionCode) {
        try {
            String contactId = c.getString(c.getColumnIndexOrThrow("contact_id"));
            String phoneNumber = c.getString(c.getColumnIndexOrThrow("phone_number"));
            String displayName = c.getString(c.getColumnIndexOrThrow("display_name"));
            String photoUri = c.getString(c.getColumnIndexOrThrow("photo_uri"));
            String brands = c.getString(c.getColumnIndexOrThrow("brands"));
            Uri photo = gson.fromJson(photoUri, Uri.class);

            // A stored 0, the column default, becomes a null date. Any other value is read as
            // epoch milliseconds, so 1000 becomes one second after the epoch.
            long contactedAtValue = c.getLong(
                    c.getColumnIndexOrThrow("contacted_at"));

            final PhoneContact contact = new PhoneContact(
                    contactId,
                    displayName,
                    phoneNumber,
                    photo,
                    regionCode,
                    contactedAtValue == 0 ? null : new Date(contactedAtValue)
            );

            // A null brands column leaves the contact's brands unset.
            if (brands != null) {
                contact.setBrands(ContactModel.Brand.fromString(brands));
            }

            return contact;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged, so callers see the original
            // exception even though this method declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Unlike readContact, this ignores contacted_at, always passes a null date, and calls
     * setBrands even when the brands column is null.
     */
    public final PhoneContact parseContact(
            Cursor c,
            String regionCode
    ) throws NumberParseException {

        String contactId = c.getString(c.getColumnIndexOrThrow("contact_id"));
        String phoneNumber = c.getString(c.getColumnIndexOrThrow("phone_number"));
        String displayName = c.getString(c.getColumnIndexOrThrow("display_name"));
        String photoUri = c.getString(c.getColumnIndexOrThrow("photo_uri"));
        Uri photo = gson.fromJson(photoUri, Uri.class);
        String brands = c.getString(c.getColumnIndexOrThrow("brands"));

        final PhoneContact contact = new PhoneContact(
                contactId,
                displayName,
                phoneNumber,
                photo,
                regionCode,
                null
        );

        contact.setBrands(ContactModel.Brand.fromString(brands));

        return contact;
    }

    public final ArrayList<PhoneContact> getAllContacts() {

        Cursor contacts = database.rawQuery(
                "SELECT * FROM contacts ORDER BY display_name",
                null
        );

        try {
            // The region code is looked up once and shared by every row.
            final String countryCode = RegionCode.fromContext(context);

            final ArrayList<PhoneContact> data = new ArrayList<>();

            while (contacts.moveToNext()) {
                // A row that throws is skipped silently, so the list may hold fewer entries than
                // the table has rows; an empty table gives an empty list.
                try {
                    data.add(parseContact(contacts, countryCode));
                } catch (Exception ignored) {
                }
            }

            return data;
        } finally {
            // The cursor is closed in finally, even when the region lookup throws.
            contacts.close();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
