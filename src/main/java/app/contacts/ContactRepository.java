/*
 * Serves contact data to the presenter from a local SQLite cache and a background refresh.
 * getItems reads the cache synchronously on the caller's thread. fetch checks connectivity and
 * then starts a ContactSyncTask on a new thread. That task reads this object's mapper, database,
 * mainHandler and disposables fields. onDestroy disposes any subscriptions the task registered.
 */
package app.contacts;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.network.RemoteContacts;


import contacts2.PhoneContact;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

import di.ApplicationComponentProvider;

import contactpicker.Presenter;

import region.RegionCode;

import remote.ApiService;

public final class ContactRepository implements Presenter {

    public final Context context;
    public final ContactRowMapper mapper;
    public final contacts.ContactRepository database;
    public final Handler mainHandler;
    public final RemoteContacts api;
    /**
     * Holds the subscriptions that ContactSyncTask adds, so that onDestroy can cancel pending
     * remote work.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ContactRepository(Context context) {
        this.context = context;

        mapper = new ContactRowMapper(context);
        database = new contacts.ContactRepository(context);
        // Bound to the main looper, so results from worker threads reach the callback on the UI
        // thread.
        mainHandler = new Handler(context.getMainLooper());

        Context applicationContext = context.getApplicationContext();

        ApiProvider apiProvider = ApplicationComponentProvider.get(applicationContext, ApiProvider.class);
        api = apiProvider.getApiService();

    }

    @Override
    public final ArrayList getItems() {
        ArrayList contacts = new ArrayList();

        var cache = database;

        SQLiteDatabase db = cache.database;
        // Newest rows come first, and at most three are returned.
        String rawQuery = "SELECT * FROM recent_contacts ORDER BY contacted_at DESC LIMIT 3";
        Cursor cursor = db.rawQuery(rawQuery, null);

        Context context = cache.context;
        String regionCode = RegionCode.fromContext(context);

        while (cursor.moveToNext()) {
            // A row that fails to parse is skipped and does not abort the rest of the list.
            try {
                PhoneContact contact = cache.parseContact(cursor, regionCode);
                contacts.add(contact);
            }
            catch (Exception ignored) {}
        }
        cursor.close();

        return contacts;
    }

    @Override
    public final void fetch(Presenter.LoadCallback callback, boolean fromNetwork) {
        Context context = this.context;

        boolean isConnected = false;

        Object service = context.getSystemService("connectivity");
        ConnectivityManager connectivityManager = (ConnectivityManager) service;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null active network counts as offline, the same as a network that is not connected.
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                isConnected = true;
            }
        }

        if (isConnected) {
            // The sync runs on a plain thread, so the provider query and the database work stay
            // off the caller's thread.
            Thread syncTask = new Thread(new ContactSyncTask(this, callback, fromNetwork));
            syncTask.start();
        }
        else {
            // When offline, the callback gets onError at once, on the calling thread, and no task
            // is started.
            callback.onError();
        }
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
    }

    public interface ApiProvider {

        ApiService getApiService();

    }

}
