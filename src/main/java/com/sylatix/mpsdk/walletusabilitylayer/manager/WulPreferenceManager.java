/*
 * Stores wallet settings in one private SharedPreferences file, one entry per Key constant, with
 * the constant's name as the entry key. init must run once with a Context before getInstance or
 * getPrefs return anything but null. It creates the single instance and opens the file into a
 * static field that every method reads. The typed getters and setters wrap each SharedPreferences
 * call in a try block, log any exception through WLog and fall back to a default, so callers never
 * see the failure. Objects are stored as flexjson JSON strings, and string lists are stored as one
 * comma-joined string.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Manages user's settings and preference data.
 */
public final class WulPreferenceManager {

    /**
     * Each constant's name() is the stored key, so renaming or removing a constant leaves its old
     * entry unreachable through these methods. reset clears only the constants listed here.
     */
    public enum Key {
        PAYMENT_APP_INSTANCE_ID,
        PAYMENT_APP_PROVIDER_ID,
        DEVICE_FINGERPRINT,
        FCM_REGISTRATION_TOKEN,
        CARD_DEFAULT_CONTACTLESS,
        CARD_DEFAULT_REMOTE,
        CARDS_WITH_PIN,
        HAS_WALLET_PIN,
    TRANSACTIONS,
    TRANSACTION_TIME_SINCE_AUTH,
    DIGITIZING_CARDS,
    WALLET_PIN_TASK_ID,
    CARD_PIN_TASK_IDS
  }

  /**
   * Later calls are ignored, even with a different Context, because the check only looks at
   * whether the instance already exists.
   */
  public static void init(Context context) {
    if (instance == null) {
      instance = new WulPreferenceManager();
      mPrefs = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }
  }

  public static WulPreferenceManager getInstance() {
    return instance;
  }

  /**
   * Returns SharedPreferences.
   * @return SharedPreferences for the app
   */
  public static SharedPreferences getPrefs() {
    return mPrefs;
  }

  /**
   * A missing key yields 0. A value stored under another type makes SharedPreferences throw; that
   * is logged and also yields 0.
   */
  public int getPrefAsInt(Key key) {
    int r = 0;
    try {
      r = mPrefs.getInt(key.name(), 0);
    } catch (Exception e) {
      WLog.e(this, "Failed to cast pref " + key.name(), e);
    }
    return r;
  }

  public long getPrefAsLong(Key key) {
    long r = 0;
    try {
      r = mPrefs.getLong(key.name(), 0);
    } catch (Exception e) {
      WLog.e(this, "Failed to cast pref " + key.name(), e);
    }
    return r;
  }

  /**
   * Reads the JSON string written by setPrefAsObject and rebuilds it with flexjson. Any exception
   * while reading or deserializing is logged, and null is returned.
   */
  public Object getPrefAsObject(Key key) {
    Object r = null;
    try {
      String serialized = mPrefs.getString(key.name(), null);
      r = new JSONDeserializer().deserialize(serialized);
    } catch (Exception e) {
      WLog.e(this, "Failed to cast pref " + key.name(), e);
    }
    return r;
  }

  public String getPrefAsString(Key key) {
    String r = null;
    try {
      r = mPrefs.getString(key.name(), null);
    } catch (Exception e) {
      WLog.e(this, "Failed to cast pref " + key.name(), e);
    }
    return r;
  }

  public ArrayList<String> getPrefAsStringArrayList(Key key) {
    try {
      String data =  getPrefAsString(key);
      // An absent or empty entry becomes a new empty list. Splitting on commas means an item that
      // held a comma comes back as several items. String.split also drops trailing empty items, so
      // a stored "a," reads back as [a].
      if (null != data && data.length() > 0) {
        String [] dataArray = data.split(",");
        return new ArrayList<>(Arrays.asList(dataArray));
      }
    } catch (Exception e) {
      WLog.e(this, "Failed to cast pref " + key.name(), e);
    }
    return new ArrayList<>();
  }

  public boolean getPrefAsBool(Key key) {
    boolean r = false;
    try {
      r = mPrefs.getBoolean(key.name(), false);
    } catch (Exception e) {
      WLog.e(this, "Failed to cast pref " + key.name(), e);
    }
    return r;
  }

  public boolean hasPref(Key key) {
    boolean r = false;
    try{
      r = mPrefs.contains(key.name());
    } catch (Exception e) {
      WLog.e(this, "Failed to find pref " + key.name(), e);
    }
    return r;
  }

  /**
   * The read and the write are separate steps through getPrefAsInt and setPrefAsInt. A missing key
   * counts as 0, so the first call stores 1, and Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
   */
  public void incrementPref(Key key) {
    try {
      int i = getPrefAsInt(key);
      i++;
      setPrefAsInt(key, i);
    } catch (Exception e) {
      WLog.e(this, "Failed to increment pref " + key.name(), e);
    }
  }

  public void decrementPref(Key key) {
    try {
      int i = getPrefAsInt(key);
      // Values at or below 0, including a missing key read as 0, are left untouched, so this
      // method never takes the counter below zero.
      if (i > 0) {
        i--;
        setPrefAsInt(key, i);
      }
    } catch (Exception e) {
      WLog.e(this, "Failed to decrement pref " + key.name(), e);
    }
  }

  public void remove(Key key) {
    try {
      mPrefs.edit().remove(key.name()).commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to remove key " + key.name(), e);
    }
  }

  /**
   * Removes every Key entry in one editor and one commit. Entries stored under other names in the
   * same file remain.
   */
  public void reset() {
    try {
      SharedPreferences.Editor editor =mPrefs.edit();
      for (Key pref : Key.values()) {
        editor.remove(pref.name());
      }
      editor.commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to reset", e);
    }
  }

  public void setPrefAsBool(Key key, boolean val) {
    try {
      mPrefs.edit().putBoolean(key.name(), val).commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to set pref " + key.name(), e);
    }
  }

  public void setPrefAsInt(Key key, int val) {
    try {
      mPrefs.edit().putInt(key.name(), val).commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to set pref " + key.name(), e);
    }
  }

  public void setPrefAsLong(Key key, long val) {
    try {
      mPrefs.edit().putLong(key.name(), val).commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to set pref " + key.name(), e);
    }
  }

  public void setPrefAsObject(Key key, Object o) {
    try {
      String serialized = new JSONSerializer().serialize(o);
      mPrefs.edit().putString(key.name(), serialized).commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to set pref " + key.name(), e);
    }
  }

  public void setPrefAsString(Key key, String val) {
    try {
      mPrefs.edit().putString(key.name(), val).commit();
    } catch (Exception e) {
      WLog.e(this, "Failed to set pref " + key.name(), e);
    }
  }

  public void setPrefAsStringArrayList(Key key, ArrayList<String> dataList) {
    try {
      // A non-empty list is joined with commas and the trailing comma is trimmed, so [1, 2] builds
      // "1,2," and stores "1,2". A null or empty list stores null, which SharedPreferences treats
      // as removing the entry.
      if (null != dataList && dataList.size() > 0) {
        final StringBuilder data = new StringBuilder();
        for (String item : dataList) {
          data.append(item).append(",");
        }
        if (data.length() > 0) {
          data.setLength(data.length() - 1);
        }
        setPrefAsString(key, data.toString());
      } else {
        setPrefAsString(key, null);
      }
    } catch (Exception e) {
      WLog.e(this, "Failed to set pref " + key.name(), e);
    }
  }

  /**
   * Static together with mPrefs, so init's single assignment is what every caller shares.
   */
  private static WulPreferenceManager instance;
  private static SharedPreferences mPrefs;
  private static final String DB_NAME = "wallet_preferences";

  /**
   * Hide, use getInstance.
   */
  private WulPreferenceManager() {
  }

}
