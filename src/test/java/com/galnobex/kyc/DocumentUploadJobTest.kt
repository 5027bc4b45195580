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
import androidx.work.workDataOf
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.either2.Either
import app.kyc.KycRepositoryImpl
import app.notifications.core.NotificationChannelManager
import app.notifications.core.NotificationChannelProvider
import com.galnobex.kyc.documents_upload.worker.KYCDocumentUploadWorker
import java.io.File
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import com.galnobex.start.StandInApp
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** K2: a captured file uploaded in the background by the upload worker, under WorkManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DocumentUploadJobTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private lateinit var server: KycServer
    private lateinit var repository: KycRepositoryImpl

    /** Notification channels are the device's: the test keeps the ids deleted. */
    private val deletedChannels = mutableListOf<String>()
    private val channels = object : NotificationChannelManager {
        override fun registerChannel(channel: NotificationChannelProvider) {}
        override fun deleteChannel(channelId: String) { deletedChannels += channelId }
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
                    KYCDocumentUploadWorker(context, params, repository, DefaultDispatcherFactory.instance, channels)
            })
            .build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    @After
    fun tearDown() { runCatching { server.stop() } }

    private fun upload(path: String, type: String): WorkInfo {
        val request = OneTimeWorkRequestBuilder<KYCDocumentUploadWorker>()
            .setInputData(workDataOf("key-file-path" to path, "key-document-type" to type)).build()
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

    @Test
    fun capturedFileIsUploadedAndCountsForTheVerificationRequest() {
        repository.fetchKycStatus().blockingGet()
        val file = File(app.cacheDir, "id-front.mp4").apply { writeBytes(ByteArray(4096) { 7 }) }

        assertEquals(WorkInfo.State.SUCCEEDED, upload(file.absolutePath, "id-card-front").state)
        // The server now holds a document, so a verification request goes through.
        assertTrue(repository.requestVerification().blockingGet() is Either.Right)
    }

    /** A failed upload (the file is gone) ends the work as failed, not retried, and uploads nothing. */
    @Test
    fun uploadOfAMissingFileFails() {
        repository.fetchKycStatus().blockingGet()
        assertEquals(WorkInfo.State.FAILED, upload(File(app.cacheDir, "gone.mp4").absolutePath, "selfie").state)
        assertTrue(repository.requestVerification().blockingGet() is Either.Left)
    }
}
