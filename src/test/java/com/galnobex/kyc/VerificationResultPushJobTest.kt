package com.galnobex.kyc

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.either2.Either
import app.kyc.KycRepositoryImpl
import app.work.notification.ForegroundInfoFactory
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCRequiredDataConfirmation
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultStatusSyncWorker
import com.google.gson.Gson
import java.io.File
import java.time.LocalDate
import java.util.concurrent.Executor
import kyc2.KycInfoUseCase
import notifications.PayloadHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import com.galnobex.start.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** K4: a verification-result push runs the status sync work, which refreshes the stored KYC status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class VerificationResultPushJobTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private lateinit var server: KycServer
    private lateinit var repository: KycRepositoryImpl

    private val entryPoint = object : PayloadHandler {
        override fun getGson() = Gson()
        override fun initialize() {}
        override fun getNotificationStore() = object : ForegroundInfoFactory {
            override fun createForegroundInfo(someValue: String) = null
        }
    }

    @Before
    fun setUp() {
        server = KycServer(app.server)
        repository = server.repository(app)
        val now = Executor { it.run() }
        val configuration = Configuration.Builder()
            .setExecutor(now).setTaskExecutor(now)
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(context: Context, name: String, params: WorkerParameters): ListenableWorker =
                    KYCVerificationResultStatusSyncWorker(context, params, entryPoint, KycInfoUseCase(repository), DefaultDispatcherFactory.instance)
            })
            .build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun sync(): WorkInfo {
        val request = OneTimeWorkRequestBuilder<KYCVerificationResultStatusSyncWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request).result.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val info = workManager.getWorkInfoById(request.id).get()
            if (info.state.isFinished || System.currentTimeMillis() > deadline) return info
            // The worker's future completes through the main looper, which the test runs.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun stored(): KYCInfo = (repository.observeKycInfo(false, false).blockingFirst() as Either.Right<KYCInfo>).value

    private fun file(name: String) = File(app.cacheDir, name).apply { writeBytes(ByteArray(1024) { 3 }) }

    @Test
    fun resultPushRefreshesTheStoredStatus() {
        repository.fetchKycStatus().blockingGet()
        repository.uploadDocument(file("front.jpg"), "id-card-front").blockingGet()
        repository.uploadDocument(file("selfie.jpg"), "selfie").blockingGet()
        repository.requestVerification().blockingGet()
        repository.confirmRequiredData(KYCRequiredDataConfirmation("Ivan Petrov", LocalDate.of(1990, 5, 17))).blockingGet()
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(KYCStatus.VERIFICATION_REQUESTED, stored().status)

        // The review is done: the next push's sync stores the result.
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(KYCStatus.VERIFIED, stored().status)
    }

    /** A sync that cannot reach the server still ends as succeeded (never retried) and keeps the stored status. */
    @Test
    fun failedSyncSucceedsAndKeepsTheStoredStatus() {
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        server.stop()
        assertEquals(WorkInfo.State.SUCCEEDED, sync().state)
        assertEquals(KYCStatus.NOT_VERIFIED, stored().status)
    }
}
