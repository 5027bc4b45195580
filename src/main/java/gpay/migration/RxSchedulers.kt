package gpay.migration

import android.content.Context
import android.content.pm.PackageInfo

/** Rx sources of the app itself: its installed version. */
class RxSchedulers(private val context: Context) {
    /** The app's package info, read when subscribed. */
    fun appVersion(): io.reactivex.rxjava3.core.Single<PackageInfo> =
        io.reactivex.rxjava3.core.Single.fromCallable { context.packageManager.getPackageInfo(context.packageName, 0) }
}
