/*
 * Acts as either a predicate or a clear-up completable, with `kind` choosing the behaviour and the
 * type `owner` must have. The two roles read `kind` independently, so one instance fits only one
 * role. As a predicate, kinds 0 to 8 simply call `owner` as a function, and other kinds judge
 * campaign-cache freshness from a remote config value. As a completable, it empties a value holder
 * or hands a preferences object to l_2.c, then completes.
 */
package app.cache2

import androidx.appcompat.app.l_2
import app.callbacks2.ReferralModule
import app.functional2.ThrowingPredicate
import app.paymentfailed.PaymentFailedPromptStoreImpl
import reactive.CompletableObserver
import reactive.CompletableSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import app.priderel.actions.PrideRelRepository as RxJavaLogResponseInterceptor
import settings.SettingsStore
import rx.single.supplier.CompletableCreate
import state.ValueHolder
import java.io.File
import java.util.concurrent.TimeUnit

class EligibleCampaignFilter(
    val owner: Any,
    val kind: Int
) : ThrowingPredicate<Any?>, CompletableSource {
    override fun test(t: Any?): Boolean {
        when (kind) {
            0 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            1 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            2 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            3 -> {
                val predicate = owner as Function1<Any?, Boolean>
                RxJavaLogResponseInterceptor.MIGRATION_VERSION
                return predicate(t)
            }
            4 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            5 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            6 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            7 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            8 -> {
                val predicate = owner as Function1<Any?, Boolean>
                return predicate(t)
            }
            else -> {
                // A nonzero expiry from remote config decides alone: with expiry 1000 and now 999
                // the result is true, and at now 1000 it is false.
                val module = owner as ReferralModule
                val t2 = t as FirebaseRemoteConfigValue
                val expiry = t2.asLong()
                val currentTimeMillis = module.clock.now()
                val file = File(module.context.applicationContext.filesDir, "fiam_eligible_campaigns_cache_file")
                if (expiry != 0L) {
                    return currentTimeMillis < expiry
                }
                // With no expiry and no cache file, the result is true.
                if (!file.exists()) {
                    return true
                }
                // Otherwise the file stays fresh for a day after its last change: a file modified
                // at 5,000,000 ms passes until now reaches 91,400,000.
                return currentTimeMillis < TimeUnit.DAYS.toMillis(1L) + file.lastModified()
            }
        }
    }

    override fun subscribe(observer: CompletableObserver) {
        when (kind) {
            0 -> {
                val holder = owner as ValueHolder<*>
                // Locking the holder makes the reset wait for other code synchronized on the same
                // holder.
                synchronized(holder) {
                    holder.value = null
                }
                observer.onComplete()
            }
            1 -> {
                val store = owner as PaymentFailedPromptStoreImpl
                l_2.c(store.preferences)
                observer.onComplete()
            }
            else -> {
                val store = owner as SettingsStore
                l_2.c(store.prefs)
                observer.onComplete()
            }
        }
    }
}
