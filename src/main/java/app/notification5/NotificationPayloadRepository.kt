package app.notification5

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import app.common2.Clearable
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationPayloadRepository(application: Application, gson: Gson): Clearable {
    val preferences: SharedPreferences = application.getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "notification-payload-repository"
    }

    /**
     * commit() writes synchronously, so it runs on the io scheduler instead of the
     * subscriber's thread. Every entry in this preferences file is removed.
     */
    override fun clear(): Completable = Completable.fromAction { preferences.edit().clear().commit() }.subscribeOn(Schedulers.io())
}
