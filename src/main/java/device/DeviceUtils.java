package device;

import android.content.Context;
import android.nfc.NfcManager;

import com.galnobex.mpsdk.impl.PaymentModuleImpl;

import storage.PreferencesStore;

public final class DeviceUtils {
    /**
     * Returns the stored device IMEI, or null if there are no preferences or no stored value.
     */
    public static String getStoredImei() {
        // A missing preference store gives null, the same result as a missing key.
        PreferencesStore preferences = PaymentModuleImpl.getPreferences();
        return preferences != null ? preferences.getSharedPreferences().getString("X-Device-IMEI", null) : null;
    }

    /**
     * Finds out if NFC HW is supported.
     *
     * @param pContext The context.
     * @return <b>true</b> if NFC HW is supported, <b>false</b> otherwise.
     */
    @Deprecated
    public static boolean isNfcSupported(final Context pContext) {
        // A null service counts as no NFC support, and so does a manager with no default adapter.
        Object nfcManager = pContext.getSystemService(Context.NFC_SERVICE);
        if (nfcManager == null) {
            return false;
        }
        return ((NfcManager) nfcManager).getDefaultAdapter() != null;
    }

}
