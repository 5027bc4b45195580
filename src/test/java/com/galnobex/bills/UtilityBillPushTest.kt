package com.galnobex.bills

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.work.notification.ForegroundInfoFactory
import com.galnobex.app.db.room.VelreNixRoomDb
import com.galnobex.cards.CardsStandIn
import com.galnobex.cards.right
import com.galnobex.utility_bills.data.network.contract.UtilityBillPaySubscriptionsBody
import com.galnobex.utility_bills.data.notifications.worker.UtilityBillReceivedNotificationWorker
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderFields
import com.galnobex.utility_bills.provider.add_utility_provider.data.network.contract.AddUtilityProviderSubscriptionBody
import com.google.gson.Gson
import notifications.PayloadHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import velrenix.VelreNixApi
import velrenix.VelreNixDao
import velrenix.VelreNixRepository
import java.util.concurrent.Executor

/** B4: a new-bill push runs the bill-received work, which refreshes the subscriptions so the new bill shows as outstanding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityBillPushTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val standIn = CardsStandIn()
    private val account = standIn.signUp().apply { topUp(100) }
    private val api = account.create(VelreNixApi::class.java)
    private val repository = VelreNixRepository(api,
        VelreNixDao(Room.inMemoryDatabaseBuilder(app, VelreNixRoomDb::class.java).allowMainThreadQueries().build().velreNixDao()),
        app.getSharedPreferences("utility_bills", Context.MODE_PRIVATE))

    private val entryPoint = object : PayloadHandler {
        override fun getGson() = Gson()
        override fun initialize() {}
        override fun getNotificationStore() = object : ForegroundInfoFactory {
            override fun createForegroundInfo(someValue: String) = null
        }
    }

    init {
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setExecutor(now).setTaskExecutor(now)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, params: WorkerParameters): ListenableWorker =
                    UtilityBillReceivedNotificationWorker(context, params, entryPoint, DefaultDispatcherFactory.instance, repository)
            })
            .build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    @After
    fun stop() = standIn.stop()

    private fun push(payload: String): WorkInfo {
        val request = OneTimeWorkRequestBuilder<UtilityBillReceivedNotificationWorker>().setInputData(workDataOf("payload" to payload)).build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()
            if (info.state.isFinished || System.currentTimeMillis() > deadline) return info
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun outstanding() = repository.fetchSubscriptions(false).blockingFirst().right().subscriptions.single().outstandingInvoices

    @Test
    fun aNewBillPushShowsTheBillAsOutstanding() {
        val id = repository.addSubscription(AddUtilityProviderSubscriptionBody("Home", "101",
            listOf(AddUtilityProviderFields("customerNumber", "1234567890")), "ELEC")).blockingGet().right().id
        api.authorizePayment(UtilityBillPaySubscriptionsBody(listOf(id), "1234")).blockingGet().right()
        repository.fetchSubscriptions(true).blockingLast()
        assertEquals(emptyList<Any>(), outstanding())
        assertFalse(repository.observeTabDotVisible().blockingGet().right())

        standIn.server.issueUtilityBill(account.phone, id)
        // Until the push arrives, the app still knows only the paid bill.
        assertEquals(emptyList<Any>(), outstanding())
        val state = push("""{"subscriptionId":"$id","subscriptionAlias":"Home","providerName":"City Power","amount":{"value":20.00,"currency":"EUR"}}""")
        assertEquals(WorkInfo.State.SUCCEEDED, state.state)
        assertEquals(1, outstanding().size)
        assertTrue(repository.observeTabDotVisible().blockingGet().right())
    }
}
