/*
 * Runs one clear-up action on subscribe. `kind` picks the action and the type `owner` is cast to,
 * and completion is signalled once the action returns. Kind 0 evicts the owning DiskCache's okhttp
 * Cache, kinds 1 and 2 hand a preferences object to l_2.c, and any other kind deletes a keystore
 * entry.
 */
package app.cache2

import androidx.appcompat.app.l_2
import app.common2.Clearable
import app.notification5.NotificationPayloadRepository
import app.splash.SharedPrefsSplashStore
import certificates.CertificateRepository
import reactive.CompletableObserver
import reactive.CompletableSource
import okhttp3.Cache
import rx.single.supplier.CompletableCreate
import java.security.KeyStore

class ActionCompletable(val owner: Clearable, val kind: Int) : CompletableSource {
    override fun subscribe(observer: CompletableObserver) {
        when (kind) {
            0 -> {
                val disk = owner as DiskCache
                var cache = disk.cache
                // The cache is built on first use and stored back on the owner, so later clears
                // reuse it.
                if (cache == null) {
                    // 50 MiB
                    cache = Cache(disk.cacheDir, 52428800L)
                    disk.cache = cache
                }
                cache.evictAll()
                observer.onComplete()
            }
            1 -> {
                val store = owner as SharedPrefsSplashStore
                l_2.c(store.prefs)
                observer.onComplete()
            }
            2 -> {
                val repo = owner as NotificationPayloadRepository
                l_2.c(repo.preferences)
                observer.onComplete()
            }
            else -> {
                // Any kind above 2 lands here, so `owner` must then be a CertificateRepository or
                // the cast throws.
                val repo = owner as CertificateRepository
                (repo.keyStore.value as KeyStore).deleteEntry("phyre-public-certificate")
                observer.onComplete()
            }
        }
    }
}
