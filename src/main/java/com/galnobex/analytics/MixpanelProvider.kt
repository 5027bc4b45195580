package com.galnobex.analytics

import android.content.Context
import android.content.pm.PackageManager
import com.mixpanel.android.mpmetrics.MixpanelAPI
import java.util.HashMap

/**
 * getContext must be assigned before getInstance runs, or the lateinit access throws.
 */
internal object MixpanelProvider {
    lateinit var getContext: () -> Context?
    var appToken: String? = null

    /**
     * Returns null when there is no context or token, or no INTERNET permission.
     */
    fun getInstance(): MixpanelAPI? {
        val context = getContext() ?: return null
        val token = appToken ?: return null
        val instanceMap = MixpanelAPI.k
        // Locking the shared map keeps one instance per token and application context across
        // threads.
        synchronized(instanceMap) {
            // Keyed by the application context, so activity contexts share one instance.
            val appContext = context.applicationContext
            if (MixpanelAPI.m == null) {
                MixpanelAPI.m = MixpanelAPI.l.a(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
            }
            var instances = instanceMap[token]
            if (instances == null) {
                instances = HashMap()
                instanceMap[token] = instances
            }
            var instance = instances[appContext]
            // An instance is only created when the app may use the network.
            if (instance == null) {
                val packageManager = appContext.packageManager
                val packageName = appContext.packageName
                if (packageManager != null && packageName != null &&
                    packageManager.checkPermission("android.permission.INTERNET", packageName) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    instance = MixpanelAPI(appContext, MixpanelAPI.m, token)
                    MixpanelAPI.g(context, instance)
                    instances[appContext] = instance
                }
            }
            // Runs on every call, even when no instance was created.
            MixpanelAPI.b(context)
            return instance
        }
    }
}
