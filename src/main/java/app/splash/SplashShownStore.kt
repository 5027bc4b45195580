/*
 * Contract for reading, writing and clearing whether the splash was shown.
 */
package app.splash

import app.common2.Clearable

interface SplashShownStore : Clearable {
    fun isSplashShown(): Boolean
    fun setSplashShown(isShown: Boolean)
}
