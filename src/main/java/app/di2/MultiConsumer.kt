/*
 * Acts as one Consumer whose behaviour is picked by kind, casting target and the consumed value to
 * the types each branch needs. The branches send a notification only in the background, register a
 * connectivity callback, pass the value to a function, hand a Payload to a qualifier or collector,
 * or set a builder's extra.
 */
package app.di2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.notification2.BaseNotification
import app.payload.SolveZoTransactionQualifier
import app.payload.Payload
import app.payload.PayloadCollector
import app.settings2.AppForegroundChecker
import com.galnobex.GalnoBex
import com.galnobex.ui.promocode.view.PromoCodeActivity
import java.util.function.Consumer

/**
 * If target or the value has the wrong type for the chosen kind, the cast fails with
 * ClassCastException.
 */
class MultiConsumer(val target: Any?, val kind: Int) :
    Consumer<Any?> {

    override fun accept(e: Any?) {
        when (kind) {
            0 -> {
                val bn = e as BaseNotification
                target as PaymentNotificationHandler
                // The foreground check uses target's context, so nothing is sent from this path
                // while the app is in the foreground.
                val isAppInForeground = AppForegroundChecker.isAppInForeground(target.context)
                if (!isAppInForeground)
                    bn.sendNotification()
            }
            1 -> {
                target as GalnoBex
                val network = GalnoBex.instance
                val networkRequest =
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()
                val networkCallback = ConnectivityBroadcaster(target)
                e as ConnectivityManager
                // The callback is registered with the request built above, so it fires only for
                // networks that report internet capability.
                e.registerNetworkCallback(networkRequest, networkCallback)
            }
            2 -> {
                target as Function1<Any?, Unit>
                val launcher = PromoCodeActivity.promoCodeContract
                target.invoke(e)
            }
            3 -> {
                target as SolveZoTransactionQualifier
                e as Payload
                e.accept(target)
            }
            4 -> {
                e as Payload
                target as PayloadCollector
                target.collect(e)
            }
            else -> {
                // Any kind other than 0 to 4 lands here and stores the consumed value as the
                // builder's extra.
                target as Payload.PayloadBuilder<*>
                target.extra = e
            }
        }
    }
}
