/*
 * A contract for components hooked into an Application, each with an enabled flag.
 */
package app.lifecycle2

import android.app.Application

interface LifecycleInstaller {
    val isEnabled: Boolean
    fun install(application: Application)
}
