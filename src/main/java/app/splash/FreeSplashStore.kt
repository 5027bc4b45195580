/*
 * Contract for the free-splash shown flag and remaining-days text, plus clearing.
 */
package app.splash

import app.common2.Clearable

interface FreeSplashStore : Clearable {
    fun setKeySplashShown(value: Boolean)

    fun getKeySplashShown(): Boolean

    fun setRemainingDays(days: String?)

    fun getRemainingDays(): String?
}
