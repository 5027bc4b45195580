/*
 * Data-binding component whose getAppLogHelper returns a new AppLogHelper on every call.
 */
package app.profile.injection

import androidx.databinding.DataBindingComponent as e_2
import app.analytics.events.AppLogHelper

object ProfileBindingComponent : e_2 {

    fun getAppLogHelper(): AppLogHelper = AppLogHelper()
}
