/*
 * Mirrors device contacts that have a phone number into raw contacts owned by one account.
 * syncContacts checks contacts permissions and a timestamp in shared preferences, deletes the
 * account's raw contacts, then walks a contacts cursor and passes each row to insertContactRows.
 * That helper appends three inserts to a shared list, which syncContacts sends through applyBatch
 * once the list passes 150 entries, and again at the end. Failures in the delete, the batches and
 * the cursor handling are caught and ignored.
 */
package contacts3

import android.Manifest
import android.accounts.Account
import android.content.ContentProviderOperation
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.provider.ContactsContract.RawContacts
import app.settings2.AppPreferences
import com.galnobex.R

object ContactSync {

    /**
     * Appends three inserts for one contact: a raw contact under the account, its structured name,
     * and a phone-kind row with the caller's mime type. Both data rows refer back to the raw
     * contact by its position in operations, so all three must reach applyBatch in the same list.
     */
    fun insertContactRows(
            id: Long,
            displayName: String,
            account: Account,
            operations: ArrayList<ContentProviderOperation>,
            phoneMimeType: String
    ) {
        val idLong = id
        val idString = idLong.toString()
        // With 6 operations already queued this is 6, and the back-references below resolve to the
        // id created by that insert.
        val rawContactInsertIndex = operations.size

        operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(RawContacts.CONTACT_ID, idString)
                .withValue(RawContacts.ACCOUNT_NAME, account.name)
                .withValue(RawContacts.ACCOUNT_TYPE, account.type)
                .withValue("sync1", idString.toString())
                .build())

        operations.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        rawContactInsertIndex)

                .withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName)
                .build())

        operations.add(ContentProviderOperation.newInsert(
                ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        rawContactInsertIndex)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.MIMETYPE, phoneMimeType)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, idString)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, "Phyre Send")
                .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "Send money")
                .build())
    }


    // Rebuilds the account's raw contacts from the device contacts that have a phone number,
    // at most once per timeout period and only when contacts access is granted.
    fun syncContacts(context: Context, account: Account) {



        val prefs = AppPreferences(context)

        val contactsAccessGranted = context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED

        if (!contactsAccessGranted)
            return

        val sharedPreferences = prefs.sharedPreferences
        val contactsSyncedAt = sharedPreferences.getLong("contactsSyncedAt", 0L)

        // Returns while the last sync is no older than the timeout, for example a sync 30000 ms
        // ago with a 60000 ms timeout. A missing timestamp reads as 0, so the first run passes.
        if (System.currentTimeMillis() - contactsSyncedAt <= prefs.specialStartTimeoutMillis)
            return

        val editor = sharedPreferences.edit()
        // Stored before any contact work, so a run that fails partway still waits out the timeout.
        editor.putLong("contactsSyncedAt", System.currentTimeMillis())
        editor.apply()

        val FEEDER_MIME_TYPE_TRANSFER_SEND = context.getString(R.string.mime_type_send)
        val FEEDER_MIME_TYPE_TRANSFER_REQUEST = context.getString(R.string.mime_type_request)

        val cr = context.contentResolver

        try {
            // Clears this account's raw contacts so each sync rebuilds them; the sync-adapter flag
            // makes the delete remove rows outright rather than flag them.
            cr.delete(RawContacts.CONTENT_URI.buildUpon()
                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(RawContacts.ACCOUNT_NAME, account.name)
                    .appendQueryParameter(RawContacts.ACCOUNT_TYPE, account.type)
                    .build(), null, null)

        } catch (e: Throwable) {

        }

        val cur = cr.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), ContactsContract.Contacts.HAS_PHONE_NUMBER + " = ?", arrayOf("1"), null)

        if (cur != null) {
            try {
                if (cur.moveToFirst()) {

                    val operations = ArrayList<ContentProviderOperation>()

                    do {
                        val id = cur.getLong(cur.getColumnIndex(ContactsContract.Contacts._ID))
                        val displayName = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)) ?: ""

                        insertContactRows(id, displayName, account, operations, FEEDER_MIME_TYPE_TRANSFER_SEND)
                        // Apply the pending operations in batches
                        if (operations.size > 150) {
                            // Flushing only after a whole contact keeps each triple and its
                            // back-reference index in one batch; at three operations per contact
                            // the first flush comes at 153 operations, after 51 contacts.
                            try {
                                cr.applyBatch(ContactsContract.AUTHORITY, operations)
                            } catch (e: Throwable) {
                            }
                            // Clearing restarts positions at 0 for the next contact, and it runs
                            // even when applyBatch threw, so that batch is dropped.
                            operations.clear()
                        }
                    } while (cur.moveToNext())

                    // With 10 contacts the loop never flushes, and all 30 operations are sent
                    // here.
                    if (operations.size > 0) {
                        try {
                            cr.applyBatch(ContactsContract.AUTHORITY, operations)
                        } catch (e: Throwable) {
                        }
                        operations.clear()
                    }
                }
            } catch (e: Throwable) {
                try {
                    // Closes the cursor when the loop fails; the check below then skips a second
                    // close.
                    if (!cur.isClosed)
                        cur.close()
                } catch (e: Throwable) {
                }
            }
        }

        try {
            if (cur != null && !cur.isClosed)
                cur.close()

        } catch (e: Throwable) {
        }
    }
}
