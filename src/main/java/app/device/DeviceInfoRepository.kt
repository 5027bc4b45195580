/*
 * Builds a DeviceInfo2 for the current Android device from build constants, resources and stored
 * preferences, starting from the optional identifier supplied by the device id provider. The
 * identifier is saved under a preference key, so a later call that receives an empty identifier
 * can fall back to it.
 */
package app.device

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.galnobex.R
import device.DeviceInfo2
import device.DeviceUtils
import device.FormFactor2
import device.OsName
import sj0.l_2
import storage.PreferencesStore
import java.util.Optional

class DeviceInfoRepository(private val deviceProvider: DeviceIdProvider, context: Application) : DeviceInfoProvider {
    private val context: Context = context

    override fun provide(): l_2<Optional<String>, DeviceInfo2> {
        return l_2<Optional<String>, DeviceInfo2>(deviceProvider.provide().j(bk0.a_2.b)) { optional ->
            var imei: String? = optional.orElse(null)
            val deviceInfo = DeviceInfo2()
            val pref = PreferencesStore(context).preferences
            deviceInfo.deviceName = Build.MODEL
            // An empty or absent identifier falls back to the value stored by an earlier call.
            if (TextUtils.isEmpty(imei)) {
                imei = pref.getString("X-Device-IMEI", null)
            }
            deviceInfo.imei = imei
            val editor = pref.edit()
            // Stores the chosen identifier for later calls, including one that was read back from
            // preferences.
            editor.putString("X-Device-IMEI", imei)
            editor.apply()
            deviceInfo.msisdn = Build.DEVICE
            deviceInfo.setNFCCapable(DeviceUtils.isNfcSupported(context))
            deviceInfo.serialNumber = Build.SERIAL

            val currentUiMode = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_TYPE_MASK
            deviceInfo.osName = if (currentUiMode == Configuration.UI_MODE_TYPE_WATCH) OsName.ANDROID_WEAR else OsName.ANDROID
            val r = context.getResources()

            // The tablet resource is checked first, so a tablet whose ui mode type is watch still
            // reports TABLET_OR_EREADER.
            deviceInfo.formFactor = if (r.getBoolean(R.bool.isTablet)) FormFactor2.TABLET_OR_EREADER
            else if ((r.getConfiguration().uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_WATCH) FormFactor2.WATCH_OR_WRISTBAND
            else FormFactor2.PHONE

            deviceInfo.osVersion = Build.VERSION.RELEASE
            deviceInfo
        }
    }
}
