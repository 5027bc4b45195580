/*
 * Builds the app's preferences store named app-updates, writes a boolean key through the keyed
 * wrapper, reads it back, checks the backing file and clears it. A key that is missing reads as
 * Right(null), not as a Left.
 */
package com.galnobex.database

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.datastore2.DataStoreBuilder
import app.either2.Either
import datastore.DataStoreRx
import datastore.observeValue
import datastore.setAndObserve
import datastore.toKeyedDataStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Db2: a preferences store built by the app's DataStoreBuilder, written, read and cleared. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesStoreTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun aValueIsStoredReadBackAndClearedInTheNamedFile() {
        val store = DataStoreBuilder(app, "app-updates").build()
        val flag = store.toKeyedDataStore(booleanPreferencesKey("did-dismiss-soft-update"))

        // A completed write comes back as Right(Unit).
        assertEquals(Either.Right(Unit), flag.setAndObserve(true).blockingGet())
        assertEquals(Either.Right(true), flag.observeValue().blockingFirst())
        // The store's name becomes the file datastore/<name>.preferences_pb under the app's files
        // directory.
        assertTrue(File(app.filesDir, "datastore/app-updates.preferences_pb").exists())

        // Clearing the whole store removes the key, so the next read gives Right(null).
        DataStoreRx.edit(store) { clear() }.blockingGet()
        assertEquals(Either.Right(null), flag.observeValue().blockingFirst())
    }
}
