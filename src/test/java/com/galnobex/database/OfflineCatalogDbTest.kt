package com.galnobex.database

import android.melon.com.database.core.DBStartUpConnector
import android.melon.com.database.core.execution.DBOperationExecutor
import android.melon.com.database.entity.CardTypesEntity
import android.melon.com.database.entity.CardsEntity
import android.melon.com.database.entity.RetailerEntity
import androidx.test.core.app.ApplicationProvider
import app.db.operation.RetailerBatchUpsert
import app.db.operation.RetailerDeleteByIds
import app.db.operation.RetailerQueryById
import com.j256.ormlite.table.TableUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Db1: the ORMLite database that keeps the offline copy of offers, retailers, news and rewards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfflineCatalogDbTest {

    @Before
    fun start() {
        DBStartUpConnector.startDb(ApplicationProvider.getApplicationContext())
    }

    private fun retailer(id: String, name: String) = RetailerEntity().apply {
        retailerId = id
        this.name = name
    }

    @Test
    fun syncedRetailersAreStoredReadUpdatedDeletedAndCleared() {
        val written = DBOperationExecutor.executeInTransaction(
            RetailerBatchUpsert(listOf(retailer("r1", "Bakery"), retailer("r2", "Books"))),
        )
        assertEquals(true, written)
        DBOperationExecutor.executeInTransaction(RetailerBatchUpsert(listOf(retailer("r1", "Bakery & Cafe"))))
        val read = DBOperationExecutor.executeOperation(RetailerQueryById("r1")) as RetailerEntity
        assertEquals("Bakery & Cafe", read.name)

        assertEquals(true, DBOperationExecutor.executeOperation(RetailerDeleteByIds(listOf("r2"))))
        assertNull(DBOperationExecutor.executeOperation(RetailerQueryById("r2")))
        assertEquals(false, DBOperationExecutor.executeOperation(RetailerDeleteByIds(listOf("r2"))))

        DBStartUpConnector.getHelper().clearDatabase()
        assertNull(DBOperationExecutor.executeOperation(RetailerQueryById("r1")))
    }

    @Test
    fun upgradeTo18DropsTheLoyaltyCardTables() {
        val helper = DBStartUpConnector.getHelper()
        TableUtils.createTableIfNotExists(helper.connectionSource, CardTypesEntity::class.java)
        TableUtils.createTableIfNotExists(helper.connectionSource, CardsEntity::class.java)

        helper.onUpgrade(helper.writableDatabase, helper.connectionSource, 17, 18)

        helper.readableDatabase.rawQuery(
            "SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?)",
            arrayOf("Cards", "CardTypes"),
        ).use { assertEquals(0, it.count) }
    }
}
