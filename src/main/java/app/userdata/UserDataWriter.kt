/*
 * Writes the given string through an editor of a0_2.a under a fixed key, first calling a0_2.e.b()
 * when a0_2.b reads false, and passes any throwable to the crash shield.
 */
package app.userdata

import app.crash.ShieldedObjects
import app.userdata.a0_2

class UserDataWriter(val value: String) : Runnable {
    private val key = "com.facebook.appevents.UserDataStore.internalUserData"

    override fun run() {
        // Skip the write while the shield marks this runnable as crashing
        if (ShieldedObjects.isObjectCrashing(this)) {
            return
        }
        try {
            if (!a0_2.b.get()) {
                a0_2.e.b()
            }
            a0_2.a.edit().putString(key, value).apply()
        } catch (e: Throwable) {
            ShieldedObjects.handleThrowable(this, e)
        }
    }
}
