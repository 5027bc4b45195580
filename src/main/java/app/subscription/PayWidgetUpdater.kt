/*
 * Sets the PayWidget component's enabled state from NFC availability on each subscribe. It enables
 * the component when the checker reports NFC available, disables it otherwise, and then completes.
 */
package app.subscription

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.galnobex.widget.PayWidget
import dj0.CompletableEmitter
import dj0.CompletableOnSubscribe
import device.nfc.NfcChecker
import device.nfc.SystemNfcChecker

class PayWidgetUpdater(
    application: Application,
    settings: SystemNfcChecker,
) : CompletableOnSubscribe {

    private val settings: NfcChecker = settings

    private val context: Context = application

    override fun subscribe(emitter: CompletableEmitter) {
        // The state is written on every subscribe even when it already matches. DONT_KILL_APP in
        // both branches keeps the app process running while the component changes.
        when (settings.isAvailable()) {
            true ->
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, PayWidget::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP,
                )

            false ->
                context.packageManager.setComponentEnabledSetting(
                    ComponentName(context, PayWidget::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP,
                )
        }
        emitter.onComplete()
    }
}
