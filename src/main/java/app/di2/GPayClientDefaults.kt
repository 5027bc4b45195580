package app.di2

import gpayclient.InterceptorSetting

/** The Google Pay client's default settings. */
object GPayClientDefaults {
    val mode: InterceptorSetting = InterceptorSetting.Default
}
