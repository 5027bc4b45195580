/*
 * Converts one contacts-provider cursor row into a PhoneContact, using column indexes supplied by
 * the caller. The instance only holds a Context, which ContactSyncTask reads.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.i18n.phonenumbers.NumberParseException;

import contacts2.PhoneContact;

public final class ContactRowMapper {

    public final Context context;

    public ContactRowMapper(Context context) {
        this.context = context;
    }

    /**
     * The caller resolves the indexes once and reuses them on every row. A NumberParseException
     * can only come from the PhoneContact constructor, and it propagates to the caller.
     */
    public static PhoneContact readContact(Cursor cursor, String regionCode, int idIdx, int nameIdx, int phoneIdx, int photoIdx) throws NumberParseException {
        String contactId = cursor.getString(idIdx);
        String displayName = cursor.getString(nameIdx);
        String phoneNumber = cursor.getString(phoneIdx);
        String photoUriStr = cursor.getString(photoIdx);

        // A null photo column leaves photoUri null instead of being parsed.
        Uri photoUri = null;
        if (photoUriStr != null) {
            photoUri = Uri.parse(photoUriStr);
        }

        return new PhoneContact(contactId, displayName, phoneNumber, photoUri, regionCode, null);
    }

}
