/*
 * Fetches referral code info on a background coroutine, stores it as JSON in preferences, records
 * the sync time and reports the outcome to the latest callback.
 */
package news.sync

import android.content.Context
import app.settings2.AppPreferences
import app.sync3.SyncFlow
import app.sync3.SyncType
import com.galnobex.network_2.RemoteDataSource
import com.galnobex.network_2.response.PromoCodeInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import callbacks.SyncCallback

/**
 * Sync flow for fetching the latest referral code info.
 */
class ReferralStatusFlow(private val context: Context) : SyncFlow {
    /**
     * Replaced on each sync call; the coroutine reads this field when it finishes, so it notifies
     * whichever callback was set last.
     */
    private var callback: SyncCallback? = null
    /**
     * Becomes true after the first successful fetch and is never reset, even if a later sync
     * fails.
     */
    private val synced = AtomicBoolean(false)

    override fun getSyncType(): SyncType? {
        return SyncType.REFERRAL_STATUS
    }

    override fun sync(callback: SyncCallback?) {
        this.callback = callback
        GlobalScope.launch {
            try {
                val info: PromoCodeInfo = RemoteDataSource.promoAPI.getReferralCodeInfo().await()
                val preferences = AppPreferences()
                val editor = preferences.preferences.edit()
                editor.putString("referral_status", preferences.gson.toJson(info))
                editor.apply()
                synced.set(true)
                val type: SyncType? = getSyncType()
                if (type != null) {
                    AppPreferences(context).setLastSyncTimestamp(type, System.currentTimeMillis())
                }
                this@ReferralStatusFlow.callback?.onSuccess()
            } catch (exception: Exception) {
                // Any exception from the request or the save is reported through onError, and
                // synced keeps its previous value.
                this@ReferralStatusFlow.callback?.onError()
            }
        }
    }

    override fun isSynced(): Boolean {
        return synced.get()
    }
}
