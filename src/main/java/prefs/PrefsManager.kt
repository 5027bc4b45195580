package prefs

/** Preferences that count how many times something was shown. */
interface PrefsManager {
    fun getCounter(): Int

    fun incrementCounter()
}
