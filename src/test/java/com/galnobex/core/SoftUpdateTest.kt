package com.galnobex.core

import app.either2.Either
import com.galnobex.phyre_app_updates.data.network.contract.AppUpdatePlatform
import com.galnobex.phyre_app_updates.domain.model.AppUpdate
import com.galnobex.phyre_app_updates.domain.model.AppUpdateType
import app.di2.AppComponent
import com.galnobex.GalnoBex
import com.galnobex.start.StartRun
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer
import update.dismiss.DismissedFlagMapper
import update.dismiss.SoftUpdateDismissStore
import update.prompt.AppUpdateResultMapper
import update.prompt.SoftUpdateZipper

/** The server's update policy for this app version, and a dismissed soft update not asked again. */
@RunWith(RobolectricTestRunner::class)
class SoftUpdateTest {
    /**
     * Started fresh before each test and stopped after it.
     */
    private lateinit var server: StandInServer

    @Before fun setUp() { server = StartRun.server() }
    @After fun stop() = server.stop()

    /** The update store of the app's graph. */
    private fun store(): SoftUpdateDismissStore = (GalnoBex.instance.component as AppComponent).softUpdateDismissStore.get()

    /** The start screen's update check: the server's answer zipped with the stored dismissal. */
    private fun requiredUpdate(store: SoftUpdateDismissStore): AppUpdateType {
        val update = store.api.getAppUpdates(AppUpdatePlatform.ANDROID)
            .map<Either<Throwable, AppUpdate>> { Either.Right(it) }.onErrorReturn { Either.Left(it) }.blockingGet()
        // first with Either.Right(false) means an empty store reads as not dismissed.
        val dismissed = store.dataStore.a().map(DismissedFlagMapper(store)::invoke).first(Either.Right(false)).blockingGet()
        val result = AppUpdateResultMapper()(SoftUpdateZipper()(update, dismissed))
        // The cast expects the mapper to answer with a Right; a Left fails the test with a
        // ClassCastException.
        return ((result as Either.Right<*>).value as AppUpdate).requiredUpdate
    }

    private fun dismiss(store: SoftUpdateDismissStore) {
        store.dataStore.b { store.markSoftUpdateDismissed(it) }.blockingGet()
    }

    @Test
    fun softUpdateIsOfferedUntilDismissed() {
        // With these two versions the server's answer maps to a soft update.
        server.setAppVersions(0, 9310101)
        val store = store()
        assertEquals(AppUpdateType.SOFT, requiredUpdate(store))
        dismiss(store)
        assertEquals(AppUpdateType.NONE, requiredUpdate(store))
    }

    @Test
    fun hardUpdateStaysAfterADismissal() {
        // The same version in both positions gives HARD, and a stored dismissal does not lower it.
        server.setAppVersions(9310101, 9310101)
        val store = store()
        dismiss(store)
        assertEquals(AppUpdateType.HARD, requiredUpdate(store))
    }

    @Test
    fun currentVersionNeedsNoUpdate() {
        // These versions give NONE even without a dismissal.
        server.setAppVersions(9310100, 9310100)
        assertEquals(AppUpdateType.NONE, requiredUpdate(store()))
    }
}
