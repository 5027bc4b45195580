/*
 * Stores app settings in the default SharedPreferences, keeping primitives as they are and richer
 * values (currency, NFC capability, the special-start object) as JSON text from the Gson. Every
 * write goes through an Editor and apply(), so the in-memory value changes at once while the disk
 * write finishes later. The special-start pair is one-shot: persistSpecialStart saves a key string
 * and an optional object, and getPersistedSpecialStart returns the object and wipes both entries.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.melon.com.database.entity.rewards.RewardsEntity;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sylatix.mpsdk.implementation.y_2;
import com.galnobex.GalnoBex;
import com.galnobex.domain.money.Money;
import com.galnobex.gson.common.deserializer.UriTypeAdapter;
import com.galnobex.mpsdk.api.io.transaction.RewardEntityDeserializer;

import verification.ui.VerificationMethod;

import app.sync3.SyncType;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class AppPreferences {

    private static final String VOUCHER_PROMO_PREF = "voucherPromosToShow";
    private static final String SELECTED_CURRENCY_PREF = "selectedCurrency";
    private static final String PAYMENT_ACTIVATED_PREF = "isPaymentActivated";

    private static final String NFC_CAPABLE = "isNfcCapable";

    public final Gson gson;
    /**
     * Set by every constructor; public and not final, so callers can replace it after
     * construction.
     */
    public SharedPreferences preferences = null;

    private static final String persisted_special_start_key = "persisted_special_start_key";
    private static final String persisted_special_start_object = "persisted_special_start_object";

    /**
     * Twenty minutes, i.e. 1,200,000 ms.
     */
    public final long specialStartTimeoutMillis = TimeUnit.MINUTES.toMillis(20);

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public AppPreferences() {
        // Delegates to the Context constructor with a statically held instance, so the caller
        // needs no context of its own.
        this(GalnoBex.instance);
    }

    public AppPreferences(Context applicationContext) {
        // The Uri adapter lets stored objects with Uri fields round-trip through JSON.
        gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
    }

    public AppPreferences(Context appContext, Gson gson) {
        // The caller's Gson must handle every type later stored or read through this instance.
        this.gson = gson;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public final void persistSpecialStart(Object object, String onSpecialStart) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        // The key string is always written; when object is null, the earlier object entry is left
        // as it was.
        editor.putString(persisted_special_start_key, onSpecialStart);
        if (object!=null) {
            editor.putString(persisted_special_start_object, gson.toJson(object));
        }
        editor.apply();
    }

    public final void clearSpecialStart() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(persisted_special_start_key);
        editor.remove(persisted_special_start_object);
        editor.apply();
    }

    public final <T> T getPersistedSpecialStart(Class<T> clazz) {
        // If nothing was stored, serialized is null and Gson returns null for it.
        final String serialized = preferences.getString(persisted_special_start_object, null);
        final T object = gson.fromJson(serialized, clazz);
        // Both entries are removed on every read, even when the result is null, so a second call
        // returns null.
        clearSpecialStart();
        return object;
    }

    public final void setLastSyncTimestamp(SyncType type, long timestamp) {
        final SharedPreferences.Editor editor = preferences.edit();
        // One entry per SyncType constant, with the prefix joined to name() and no separator.
        editor.putLong("last_sync_timestamp"+type.name(), timestamp);
        editor.apply();
    }

    public final ArrayList<RewardsEntity> getVoucherRewards() {
        final Set<String> promos = this.preferences.getStringSet(VOUCHER_PROMO_PREF, null);
        ArrayList<RewardsEntity> vouchers = null;
        // Returns null rather than an empty list when the set is absent or empty; set iteration
        // order is unspecified, so the list order is too.
        if (promos != null && !promos.isEmpty()) {
            final Gson rewardGson = new GsonBuilder()
                    .registerTypeAdapter(RewardsEntity.class, new RewardEntityDeserializer())
                    .create();
            vouchers = new ArrayList<>();
            for (String raw: promos) {
                vouchers.add(rewardGson.fromJson(raw, RewardsEntity.class));
            }
        }
        return vouchers;
    }

    public final Money getSelectedCurrency() {
        final String serializedCurrency = this.preferences.getString(SELECTED_CURRENCY_PREF, null);
        return gson.fromJson(serializedCurrency, Money.class);
    }

    public final void setSelectedCurrency(Money money) {
        final String serializedCurrency = gson.toJson(money);
        y_2.h(preferences, SELECTED_CURRENCY_PREF, serializedCurrency);
    }

    public final void setPaymentActivated(boolean activated) {
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PAYMENT_ACTIVATED_PREF, activated);
        editor.apply();
    }

    public final boolean isPaymentActivated() {
        // Defaults to true when the flag was never written.
        return this.preferences.getBoolean(PAYMENT_ACTIVATED_PREF, true);
    }

    public final void setVerificationMode(VerificationMethod verificationMethod) {
        SharedPreferences.Editor editor = preferences.edit();
        final String key = "verification_mode";
        // Stored as the enum's name(); null removes the entry instead of storing a value.
        if (verificationMethod != null) {
            editor.putString(key, verificationMethod.name());
        } else {
            editor.remove(key);
        }
        editor.apply();
    }

    public final Boolean isNfcCapable() {
        final String nfcCapable = this.preferences.getString(NFC_CAPABLE, null);
        // Three states: null when never set, otherwise the decoded JSON. setNfcCapable(null)
        // stores the text "null", which decodes back to null.
        if (nfcCapable == null) {
            return null;
        } else {
            return gson.fromJson(nfcCapable, Boolean.class);
        }
    }

    public final void setNfcCapable(Boolean nfcCapable) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        // Saved as JSON text, so true becomes the string "true" and is not a SharedPreferences
        // boolean.
        editor.putString(NFC_CAPABLE, gson.toJson(nfcCapable));
        editor.apply();
    }

    public final void setNfcEnabled(Boolean nfcEnabled) {
        final SharedPreferences.Editor editor = this.preferences.edit();
        // nfcEnabled is unboxed here, so it must not be null.
        editor.putBoolean("isNfcEnabled", nfcEnabled);
        editor.apply();
    }
}
