package app.profile.injection

import androidx.databinding.e_2
import app.analytics.events.AppLogHelper

object ProfileBindingComponent : e_2 {

    override fun a(): AppLogHelper = AppLogHelper()
}
