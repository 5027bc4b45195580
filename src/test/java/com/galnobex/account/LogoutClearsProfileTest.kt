package com.galnobex.account

import android.app.Application
import android.melon.com.database.core.DBStartUpConnector
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.CityEntity
import android.melon.com.database.entity.UserEntity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A12: logging out empties the profile database (the logout's ClearProfileDB step): the profile and the cached rows go, the tables stay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoutClearsProfileTest {
    private val helper = ApplicationProvider.getApplicationContext<Application>().let {
        com.galnobex.loyalty.startFreshDb(it)
        DBStartUpConnector.getHelper()
    }

    @Test
    fun everyRowGoesAndTheTablesStay() {
        val users = helper.getDao(UserEntity::class.java)
        val cities = helper.getDao(CityEntity::class.java)
        users.create(UserEntity().apply { setUserId("u1"); setName("Ana"); setPhoneNumber("+38970000001") })
        cities.create(com.google.gson.Gson().fromJson("""{"id":"c1","name":"Skopje"}""", CityEntity::class.java))
        assertEquals(1L, users.countOf())

        DBOperationExecutor.executeOperation(DBOperationExecutor.Operation.ClearProfileDB())

        assertEquals(0L, users.countOf())
        assertEquals(0L, cities.countOf())
        // The table stays: the next user who signs in is stored again.
        users.create(UserEntity().apply { setUserId("u2") })
        assertEquals(1L, users.countOf())
    }
}
