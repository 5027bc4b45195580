/*
 * Converts the system default LocaleList into a LocaleSet of wrapped locales and reuses that set
 * until the default list changes. Reads and rebuilds both run under one monitor, so the two cached
 * fields are always written as a pair.
 */
package locale.support

import android.os.LocaleList
import app.util.MiscUtils

internal class LocaleListCache {

    private val lock = MiscUtils

    private var localeList: LocaleList? = null

    private var cache: LocaleSet? = null

    fun getLocaleList(): LocaleSet {
        // Fetched outside the lock. The check below compares this list by reference, not by its
        // contents.
        val currentLocaleList = LocaleList.getDefault()

        synchronized(lock) {
            val cache = this.cache
            // The cache is rebuilt only when the default list is a different instance.
            if (cache != null && currentLocaleList === this.localeList) {
                return cache
            }

            // Presized to the list length. Locales keep their priority order, with index 0 added
            // first.
            val newListCache = LocaleSet(ArrayList<LocaleWrapper>(currentLocaleList.size()).apply {
                for (i in 0 until currentLocaleList.size()) {
                    add(LocaleWrapper(JavaLocale(currentLocaleList[i])))
                }
            })

            // Both fields are stored together so the next call can compare its list against the
            // one this cache was built from.
            this.localeList = currentLocaleList
            this.cache = newListCache
            return newListCache
        }
    }
}
