/*
 * Runs a home-screen pay widget: onUpdate and onAppWidgetOptionsChanged build RemoteViews whose
 * tap sends an ACTION_CLICK broadcast back to this provider. On a tap, onReceive first resolves
 * Hilt dependencies, then either reads the default KYC status and routes through handleClick, or
 * logs an analytics event and opens the splash screen when payments are not yet digitized.
 * onEnabled and onDisabled record in preferences whether any widget is placed. The dependencies
 * are lateinit fields, so every path that uses them must run after ensureDependencies.
 */
package com.galnobex.widget

import app.payment.activation.ActivationStep
import analytics3.AnalyticsEvent
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.widget.RemoteViews
import androidx.datastore.preferences.protobuf.n_2
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import com.galnobex.ui.payment.digitization.ActivatePaymentsActivity
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import com.galnobex.ui.payment.digitization.isDigitizeComplete
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity
import com.galnobex.ui.splash.SplashActivity
import analytics.events.ContactlessEntryPoint
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import analytics4.LogFactory
import kyc2.KycInfoUseCase
import app.telemetry.LogSink
import app.analytics.events2.PayButtonSource
import app.analytics.events2.PayButtonSourceAnalyticsLog
import app.settings2.AppPreferences
import scheduling.SchedulerProvider
import wallet.isClientSurePhoneNumberVerificationState
import wallet.navigateToSetDefaultScreen

class PayWidget : AppWidgetProvider() {

    /**
     * The widget provider is not built by Hilt, so its dependencies are fetched from the singleton
     * component through this entry point.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface PayWidgetDependencies {
        fun getSharedPrefs(): AppPreferences
        fun getAnalyticsLogger(): LogSink<AnalyticsEvent, n_2>
        fun getPaymentsActivationManager(): PaymentsActivationManager
        fun getKycStatusUseCase(): KycInfoUseCase
    }

    // We store dependencies in lateinit var since we have to inject in multiple methods
    private lateinit var getKycStatusUseCase: KycInfoUseCase
    private lateinit var sharedPrefs: AppPreferences
    private lateinit var paymentsActivationManager: PaymentsActivationManager
    private lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>

    private fun ensureDependencies(context: Context) {
        // All four fields are set together, so one initialized field stands for all of them.
        if (::getKycStatusUseCase.isInitialized) return
        val entryPoint = EntryPointAccessors.fromApplication(context, PayWidgetDependencies::class.java)
        getKycStatusUseCase = entryPoint.getKycStatusUseCase()
        sharedPrefs = entryPoint.getSharedPrefs()
        paymentsActivationManager = entryPoint.getPaymentsActivationManager()
        analyticsLogger = entryPoint.getAnalyticsLogger()
    }

    /**
     * sharedPrefs is ready here because onReceive calls ensureDependencies before super.onReceive
     * dispatches to this method.
     */
    override fun onEnabled(context: Context) {
        // Called when the first widget is created
        val editor = sharedPrefs.preferences.edit()
        editor.putBoolean("pay_widget_enabled", true)
        editor.apply()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no context, dependencies cannot be resolved, so the base class handles the
        // broadcast alone.
        if (context == null) return super.onReceive(context, intent)
        ensureDependencies(context)
        when (intent?.action) {
            ACTION_CLICK -> {
                if (paymentsActivationManager.isDigitizeComplete) {
                    // A failed stream or a result without a Right value ends in the empty error
                    // handler, so the tap then opens nothing.
                    getKycStatusUseCase.observeDefaultInfo()
                        .observeOn(SchedulerProvider.scheduler())
                        .map { it.getRightOrNull()!!.status }
                        .subscribe({ kycStatus ->
                            handleClick(context, kycStatus)
                        }, { })
                } else {
                    // Payments not digitized: the tap is logged with the widget as its source and
                    // the splash screen opens instead.
                    analyticsLogger.log(
                        LogFactory.namedLog(
                            "Pay Button Tapped",
                            PayButtonSourceAnalyticsLog(PayButtonSource.WIDGET)
                        )
                    )
                    val splashIntent = Bundle().apply {
                        // The key and its value are the same string.
                        putString("gpay-migration", "gpay-migration")
                    }.let { bundle ->
                        SplashActivity.createIntent(context, bundle, null)
                    }
                    context.startActivity(splashIntent)
                }
            }
        }

        // Runs last for every action, so the standard widget broadcasts reach onUpdate, onEnabled
        // and onDisabled only after dependencies exist.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each widget gets its own layout; a missing width option reads as 0, which gives the
        // small layout.
        for (appWidgetId in appWidgetIds) {
            val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidthInDp =
                appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
            val remoteView = PayWidgetViews.buildRemoteViews(context, minWidthInDp, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, remoteView)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // With no manager the width falls back to 0, giving the small layout, and no update is
        // sent.
        val minWidthInDp =
            appWidgetManager?.getAppWidgetOptions(appWidgetId)
                ?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        val remoteView = PayWidgetViews.buildRemoteViews(context, minWidthInDp, appWidgetId)

        appWidgetManager?.updateAppWidget(appWidgetId, remoteView)
        ensureDependencies(context)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    /**
     * Relies on the same ensureDependencies call in onReceive as onEnabled.
     */
    override fun onDisabled(context: Context) {
        // Called when the last widget is disabled
        val editor = sharedPrefs.preferences.edit()
        editor.putBoolean("pay_widget_enabled", false)
        editor.apply()
    }

    /**
     * Checks run in order and the first one that fails decides the screen, so KYC comes before
     * activation, wallet registration and NFC.
     */
    fun handleClick(context: Context, kycStatus: KYCStatus) {
        when {
            // Any status other than VERIFIED opens KYC; FLAG_ACTIVITY_NEW_TASK is needed because
            // the context here is not an activity.
            kycStatus != KYCStatus.VERIFIED -> {
                val intent = Intent(context, KYCActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    .putExtra("key-kyc-started-from", "Widget")
                context.startActivity(intent)
            }

            // onReceive only calls this after the flag was true, but it is read again here.
            !paymentsActivationManager.isDigitizeComplete -> {
                val intent = Intent(context, ActivatePaymentsActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    .putExtra(
                        VIEW_MODE_EXTRA,
                        ActivationStep.TAP_PAY_BUTTON
                    )
                context.startActivity(intent)
            }

            !context.isClientSurePhoneNumberVerificationState -> {
                // Throws NullPointerException if getInstance returns null; registration happens
                // before the set-default screen opens.
                PaymentModuleImpl.getInstance()!!.registerAsWalletApp()
                context.navigateToSetDefaultScreen()
            }

            else -> {
                val nfcAdapter = NfcAdapter.getDefaultAdapter(context)
                // With no NFC hardware or NFC switched off, the system NFC settings open instead
                // of the pay screen.
                if (nfcAdapter == null || !nfcAdapter.isEnabled) {
                    val intent = Intent(Settings.ACTION_NFC_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    // Only reached when all three checks pass and NFC is on.
                    val intent = QuaneVexActivity.IntentBuilder.createIntent(
                        context = context,
                        type = ContactlessEntryPoint.WIDGET,
                    ).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    )
                    context.startActivity(intent)
                }
            }
        }
    }

    internal object PayWidgetViews {
        fun buildRemoteViews(context: Context?, minWidthInDp: Int, appWidgetId: Int): RemoteViews {
            // Pick the big or small layout from the number of cells the width spans
            val columns = getCellsForSize(minWidthInDp)
            val layoutId = when {
                columns > 1 -> R.layout.pay_widget_big
                else -> R.layout.pay_widget_small
            }

            // With a null context the package name is null and no click action is attached.
            return RemoteViews(context?.packageName, layoutId).apply {
                context?.let {
                    val intent = Intent(context, PayWidget::class.java).apply {
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        action = ACTION_CLICK
                    }
                    // PendingIntents match on action and component, not extras, so all widgets
                    // share this one and FLAG_UPDATE_CURRENT leaves the last appWidgetId in it;
                    // onReceive does not read that id.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        REQUEST_CODE,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )

                    setOnClickPendingIntent(R.id.layoutPayWidget, pendingIntent)
                }
            }
        }

        // Widget cells spanned by a width in dp, following the 70 * n - 30 sizing rule
        private fun getCellsForSize(size: Int): Int {
            // Example: 110 dp fails 110 < 110 at once and returns 1 (small layout); 111 dp passes
            // once, then 180 < 111 fails, giving 2 (big layout); 0 dp gives 1.
            var n = 2
            while (70 * n - 30 < size) {
                ++n
            }
            return n - 1
        }
    }

    companion object {
        /**
         * Private action that only this provider's onReceive acts on.
         */
        private const val ACTION_CLICK = "com.galnobex.paywidget.ACTION_CLICK"
        private const val REQUEST_CODE = 0
        /**
         * Extra key under which the activation step is passed to ActivatePaymentsActivity.
         */
        private const val VIEW_MODE_EXTRA = "arg-view-mode"
    }
}
