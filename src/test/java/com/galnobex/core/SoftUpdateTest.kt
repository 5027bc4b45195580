package com.galnobex.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.datastore2.DataStoreBuilder
import app.either2.Either
import com.galnobex.network.ServerUrls
import com.galnobex.phyre_app_updates.data.network.contract.AppUpdatePlatform
import com.galnobex.phyre_app_updates.domain.model.AppUpdate
import com.galnobex.phyre_app_updates.domain.model.AppUpdateType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import standin.server.StandInServer
import update.dismiss.DismissedFlagMapper
import update.dismiss.SoftUpdateDismissStore
import update.prompt.AppUpdateResultMapper
import update.prompt.SoftUpdateZipper
import update.repository.DismissRepository

/** S5: the server's update policy for this app version, and a dismissed soft update not asked again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoftUpdateTest {
    private val server = StandInServer(0).start()

    @After
    fun stop() = server.stop()

    /** The app's version header (RestClient.PHYRE_APP_VERSION_VALUE): version code 9310100. */
    private val appVersion = "9.31.01(9310100)"

    /**
     * The update store as the app graph builds it, its API carrying the app's version header. The
     * API answers RxJava 3 singles, so its Retrofit needs RxJava 3's call adapter.
     */
    private fun store(name: String): SoftUpdateDismissStore {
        ServerUrls.pointAt(server.baseUrl())
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("GalnoBex-Version", appVersion).build()) }
            .build()
        val api = Retrofit.Builder().baseUrl(ServerUrls.backendApi).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build().create(DismissRepository::class.java)
        val dataStore = DataStoreBuilder(ApplicationProvider.getApplicationContext(), name).build()
        return SoftUpdateDismissStore(api, dataStore)
    }

    /** The start screen's update check: the server's answer zipped with the stored dismissal. */
    private fun requiredUpdate(store: SoftUpdateDismissStore): AppUpdateType {
        val update = store.api.getAppUpdates(AppUpdatePlatform.ANDROID)
            .map<Either<Throwable, AppUpdate>> { Either.Right(it) }.onErrorReturn { Either.Left(it) }.blockingGet()
        val dismissed = store.dataStore.a().map(DismissedFlagMapper(store)::invoke).first(Either.Right(false)).blockingGet()
        val result = AppUpdateResultMapper()(SoftUpdateZipper()(update, dismissed))
        return ((result as Either.Right<*>).value as AppUpdate).requiredUpdate
    }

    private fun dismiss(store: SoftUpdateDismissStore) {
        store.dataStore.b { store.markSoftUpdateDismissed(it) }.blockingGet()
    }

    @Test
    fun softUpdateIsOfferedUntilDismissed() {
        server.setAppVersions(0, 9310101)
        val store = store("soft")
        assertEquals(AppUpdateType.SOFT, requiredUpdate(store))
        dismiss(store)
        assertEquals(AppUpdateType.NONE, requiredUpdate(store))
    }

    @Test
    fun hardUpdateStaysAfterADismissal() {
        server.setAppVersions(9310101, 9310101)
        val store = store("hard")
        dismiss(store)
        assertEquals(AppUpdateType.HARD, requiredUpdate(store))
    }

    @Test
    fun currentVersionNeedsNoUpdate() {
        server.setAppVersions(9310100, 9310100)
        assertEquals(AppUpdateType.NONE, requiredUpdate(store("current")))
    }
}
