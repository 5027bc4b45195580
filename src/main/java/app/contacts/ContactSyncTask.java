/*
 * Runs on a worker thread to refresh contacts. It asks each contacts-syncable account for a manual
 * sync, then reads phone rows from the device provider. Cached contacts that are no longer on the
 * device are pruned, and the remaining cached list is posted to the callback. The device list is
 * then posted directly, or, when fromNetwork is set and the list is non-empty, sent through a
 * remote lookup. That lookup is combined by ContactsCombiner and observed on the main thread. Its
 * subscriber joins the repository's disposables, so onDestroy can cancel it.
 */
package app.contacts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import io.reactivex.rxjava3.core.Single;

import app.callbacks2.ContactsCombiner;
import app.callbacks2.MultiCallback;

import app.callbacks4.TaskDispatcher;

import app.common.AppHelpers;


import contacts2.PhoneContact;

import core.instance.CountdownTask;

import scheduling.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import contactpicker.Presenter;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import sj0.a_2;
import sj0.h_2;


import region.RegionCode;

// Snapshot of arguments for async task
public final class ContactSyncTask implements Runnable {

    public final ContactRepository repository;
    public final Presenter.LoadCallback callback;
    public final boolean fromNetwork;

    public ContactSyncTask(ContactRepository repository, Presenter.LoadCallback callback, boolean fromNetwork) {
        this.repository = repository;
        this.callback = callback;
        this.fromNetwork = fromNetwork;
    }

    @Override
    public final void run() {
        ContactRepository repository = this.repository;
        Presenter.LoadCallback callback = this.callback;
        boolean fromNetwork = this.fromNetwork;

        contacts.ContactRepository cache = repository.database;
        ArrayList localContacts = cache.getAllContacts();
        // Captured before pruning; if the cache starts empty, no cached list is posted at all.
        boolean hasData = !localContacts.isEmpty();

        ContactRowMapper mapper = repository.mapper;
        Context context = mapper.context;

        {
            AccountManager am = AccountManager.get(context);
            for (Account acc : am.getAccounts()) {
                // A failure on one account is ignored, so it cannot stop sync requests to the
                // other accounts.
                try {
                    // Only poke accounts that are setup to sync contacts.
                    if (ContentResolver.getIsSyncable(acc, ContactsContract.AUTHORITY) > 0) {
                        Bundle extras = new Bundle();
                        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                        ContentResolver.requestSync(acc, ContactsContract.AUTHORITY, extras);
                    }
                } catch (Exception ignored) {}
            }
        }

        // Stays empty when the provider query returns null, which routes the flow to the direct
        // post below.
        ArrayList<PhoneContact> deviceContacts = new ArrayList<>();

        BLOCK:
        {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = Phone.CONTENT_URI;

            String[] projection = {
                    Phone._ID,
                    Phone.DISPLAY_NAME,
                    Phone.NUMBER,
                    Phone.PHOTO_URI
            };

            // Only rows whose HAS_PHONE_NUMBER flag is 1 are returned.
            String selection = Phone.HAS_PHONE_NUMBER + "=1";

            String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

            Cursor cursor = resolver.query(uri, projection, selection, null, sortOrder);
            if (cursor == null) {
                break BLOCK;
            }

            // The LinkedHashSet drops rows that are equal as PhoneContacts while keeping the
            // display-name order.
            Set<PhoneContact> set = new LinkedHashSet<>();

            // Column indexes are looked up once instead of once per row.
            int idIdx = cursor.getColumnIndex(Phone._ID);
            int nameIdx = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            int phoneIdx = cursor.getColumnIndex(Phone.NUMBER);
            int photoIdx = cursor.getColumnIndex(Phone.PHOTO_URI);

            String regionCode = RegionCode.fromContext(context);

            // An empty cursor skips the loop. Rows that throw, such as an unparsable number, are
            // dropped.
            if (cursor.moveToFirst()) {
                do {
                    try {
                        PhoneContact phoneContact = ContactRowMapper.readContact(cursor, regionCode, idIdx, nameIdx, phoneIdx, photoIdx);
                        set.add(phoneContact);
                    } catch (Exception ignored) {}
                }
                while (cursor.moveToNext());
            }

            cursor.close();
            deviceContacts.addAll(set);
        }

        if (hasData) {
            BLOCK:
            {
                // Keeps the cached contacts that are not in deviceContacts. For example, cache
                // {A,B,C} and device {A,C} give [B].
                List<PhoneContact> pruneCandidates = (List) AppHelpers.streamOrEmpty(localContacts)
                        .filter(new ContactFilter(deviceContacts, 0))
                        .collect(Collectors.toList());

                boolean nothingToPrune = pruneCandidates.isEmpty();
                if (nothingToPrune) {
                    break BLOCK;
                }

                // Also removed from the in-memory list, so the posted cached list matches the
                // pruned table.
                localContacts.removeAll(pruneCandidates);

                SQLiteDatabase db = cache.database;
                try {
                    // The deletes share one transaction; if any delete throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls all of them
                    // back.
                    db.beginTransaction();
                    for (PhoneContact pc: pruneCandidates) {
                        String contactId = pc.getId();
                        String whereClause = "contact_id= ?";
                        db.delete("contacts", whereClause, new String[] {contactId});
                    }
                    db.setTransactionSuccessful();
                }
                finally {
                    db.endTransaction();
                }
            }

            // Posted even when nothing was pruned, and queued on the same handler ahead of the
            // device-list post below.
            repository.mainHandler.post(new CountdownTask(callback, localContacts, 5));
        }

        if (!fromNetwork) {
            // Without fromNetwork, the raw device contacts are posted with no remote lookup.
            repository.mainHandler.post(new TaskDispatcher(callback, deviceContacts, 27));
        }
        else {
            boolean emptyContacts = deviceContacts.isEmpty();
            if (emptyContacts) {
                // Posted through mainHandler so the callback runs on the main thread.
                repository.mainHandler.post(new TaskDispatcher(callback, deviceContacts, 27));
            }
            else {
                // Wraps the repository and the device list as the source of the remote fetch.
                RegisteredContactsSubscriber service = new RegisteredContactsSubscriber(repository, (ArrayList) deviceContacts);

                // The card fetch runs on the io scheduler. It is combined with the device
                // contacts and observed on the main thread.
                Single cardFetch = new a_2<>(service).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());

                ContactsCombiner contactsCombiner = new ContactsCombiner(repository, deviceContacts, 1);
                // The answer arrives on the main thread: the combine (hashing, database) goes back to io.
                Single task = new h_2<>(cardFetch.observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()), contactsCombiner).observeOn(Schedulers.mainThread());

                // Success and error reach the same callback through two separate consumers.
                MultiCallback contactsSink = new MultiCallback(callback, 2);
                androidx.camera.lifecycle.b_2 errorAndEnd = new androidx.camera.lifecycle.b_2(callback, 1);

                ConsumerSingleObserver subscriber = new ConsumerSingleObserver<>(contactsSink, errorAndEnd);

                task.subscribe(subscriber);
                // Added so that repository.onDestroy disposes this subscriber and no late result
                // is delivered.
                repository.disposables.add(subscriber);
            }
        }
    }

}
