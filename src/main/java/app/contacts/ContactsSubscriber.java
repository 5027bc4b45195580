/*
 * Holds the subscribe logic for Single-style emitters, with three untyped values whose meaning
 * depends on kind. In kind 0, the remote response is indexed by hash and brands are copied onto
 * matching device contacts. The contacts table is then rewritten in one transaction and re-read
 * for emission. In the other branch, a coroutine bound to the emitter is built, its disposal is
 * handed to the emitter, and the block is started.
 */
package app.contacts;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.galnobex.mpsdk.api.io.transaction.MappingFunction;
import com.galnobex.mpsdk.firebase.message.PhyreMessageConverter;
import com.galnobex.mpsdk.firebase.message.PhyreMessageMapper;
import com.galnobex.network_2.model.ContactBrandResponse;
import com.galnobex.network_2.model.ContactModel;
import com.galnobex.network_2.model.ContactModelResponse;
import com.galnobex.network_2.model.ContactsModelResponse;

import app.common.AppHelpers;

import logging.AppLogger;


import contacts2.PhoneContact;

import dj0.u_2;
import dj0.w_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import subscriptions.SubscriptionAdapter;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.reactive.DisposableAdapter;
import app.reactive.SingleObserverAction;

import kotlin.jvm.functions.Function2;

import sj0.a_2;

import util.hash.Md5Utils;

// Subscribe callbacks selected by kind: 0 merges brands into the device contacts and stores them,
// any other kind runs a coroutine block and emits its result.
public final class ContactsSubscriber implements w_2 {

    public final int kind;
    /**
     * What value1, value2 and value3 hold depends on kind; the two branches of subscribe cast them
     * differently.
     */
    public final Object value1;
    public final Object value2;
    public final Object value3;

    public ContactsSubscriber(int kind, Object value1, Object value2, Object value3) {
        this.kind = kind;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    @Override // OnSubscribe
    public final void subscribe(u_2 emitter) {
        int kind = this.kind;
        Object value3 = this.value3;
        Object value2 = this.value2;
        Object value1 = this.value1;

        switch (kind) {
            case 0:
                ContactRepository repository = (ContactRepository) value1;
                ContactsModelResponse response = (ContactsModelResponse) value2;
                List<PhoneContact> deviceContacts = (List) value3;

                List<ContactModelResponse> responseContacts = response.getContacts();
                // Keys and values come from MappingFunction(1) and PhyreMessageMapper(2). The keys
                // are looked up with MD5 hex strings of device numbers. Collectors.toMap throws
                // IllegalStateException on a duplicate key.
                Map responsesByHash = (Map) AppHelpers.streamOrEmpty(responseContacts).collect(Collectors.toMap(new MappingFunction(1), new PhyreMessageMapper(2)));

                // The index loop mutates the contacts in place, so the same objects are written to
                // the table below.
                for (int i = 0; i < deviceContacts.size(); i++) {
                    PhoneContact pc = deviceContacts.get(i);
                    String e164 = pc.getE164Number();
                    // Matching uses the MD5 hex of the E.164 number, so two contacts that share a
                    // number both receive the same brands.
                    String hashed = Md5Utils.md5Hex(e164);
                    ContactModelResponse match = (ContactModelResponse) responsesByHash.get(hashed);
                    // A contact with no match keeps whatever brands it already had.
                    if (match != null) {
                        List<ContactBrandResponse> brands = match.getBrands();
                        PhyreMessageConverter converter = new PhyreMessageConverter(3);
                        deviceContacts.get(i).setBrands((List) AppHelpers.streamOrEmpty(brands).map(converter).collect(Collectors.toList()));
                    }
                }

                contacts.ContactRepository cache = repository.database;
                SQLiteDatabase db = cache.database;

                try {
                    db.beginTransaction();
                    // The whole table is cleared first, so after a commit it holds only the device
                    // contacts inserted here.
                    db.delete("contacts", null, null);

                    for (PhoneContact pc : deviceContacts) {
                        ContentValues values = new ContentValues();

                        values.put("contact_id", pc.getId());
                        values.put("display_name", pc.getDisplayName());
                        values.put("phone_number", pc.getE164Number());
                        values.put("brands", ContactModel.Brand.toString(pc.getBrands()));
                        // The photo URI is stored as Gson JSON, not as the plain URI string.
                        values.put("photo_uri", cache.gson.toJson(pc.getPhotoUri()));

                        db.insert("contacts", null, values);
                    }

                    db.setTransactionSuccessful();
                }
                catch (Exception e) {
                    AppLogger.getInstance().logException(e);
                } finally {
                    db.endTransaction();
                }

                // Re-read from the cache, so the emitted list shows what is actually stored, which
                // is the old rows after a rollback.
                ArrayList joined = cache.getAllContacts();

                ((a_2.a_3) emitter).onSuccess(joined);
                break;
            default:

                // In this branch, value1 is the scope, value2 the added context and value3 the
                // block to run.
                CoroutineScope scope = (CoroutineScope) value1;
                CoroutineContext contextProvider = (CoroutineContext) value2;
                Function2 block = (Function2) value3;

                // Combines the scope's context with value2, following kotlinx newCoroutineContext.
                CoroutineContext context = CoroutineContextKt.newCoroutineContext(scope, contextProvider);
                AbstractCoroutine typeCoroutine = new SingleObserverAction<>(context, (a_2.a_3) emitter);

                DisposableAdapter disposableAdapter = new DisposableAdapter(typeCoroutine);
                SubscriptionAdapter subscriptionAdapter = new SubscriptionAdapter(disposableAdapter);
                a_2.a_3 kickOffObserver = (a_2.a_3) emitter;

                // The emitter gets its disposable before start, so it is in place before the block
                // can finish or emit.
                kickOffObserver.setDisposable(subscriptionAdapter);
                // Starts with DEFAULT, and typeCoroutine serves as both the block's receiver and
                // its completion.
                typeCoroutine.start(CoroutineStart.DEFAULT, typeCoroutine, block);
        }
    }
}
