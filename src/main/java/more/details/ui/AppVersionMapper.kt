package more.details.ui

import android.content.pm.PackageInfo

/** The version label of the app: "name (code)", e.g. "9.31.01 (9310100)". */
internal object AppVersionMapper : io.reactivex.rxjava3.functions.Function<PackageInfo, String> {
    @Suppress("DEPRECATION")
    override fun apply(info: PackageInfo): String = "${info.versionName} (${info.versionCode})"
}
