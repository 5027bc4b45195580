package com.galnobex.kyc

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.either2.Either
import app.kyc.KycRepositoryImpl
import app.notifications.core.NotificationChannelManager
import app.notifications.core.NotificationChannelProvider
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager.UploadStatus
import com.galnobex.kyc.documents_upload.worker.KYCDocumentUploadWorker
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import kyc.upload.impl.DocumentUploadManagerImpl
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

/** K1/K2: a captured document handed to the upload manager is uploaded as work tagged with its session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DocumentUploadManagerTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private lateinit var server: KycServer
    private lateinit var repository: KycRepositoryImpl

    @Before
    fun setUp() {
        server = KycServer(app.server)
        repository = server.repository(app)
        val channels = object : NotificationChannelManager {
            override fun registerChannel(channel: NotificationChannelProvider) {}
            override fun deleteChannel(channelId: String) {}
        }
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

    @Test
    fun documentIsUploadedUnderItsSessionTag() {
        repository.fetchKycStatus().blockingGet()
        val workManager = WorkManager.getInstance(app)
        val manager = DocumentUploadManagerImpl(workManager)
        val session = manager.createSession()
        val file = File(app.cacheDir, "id-front.mp4").apply { writeBytes(ByteArray(4096) { 7 }) }
        val document = KYCVideoDocument("doc-1", KYCVideoDocumentType.ID(KYCDocumentSide.FRONT), file)

        runBlocking { manager.uploadVideoDocument(session, document) }

        val tag = DocumentUploadManagerImpl.documentWorkTag(session.id, "doc-1")
        val deadline = System.currentTimeMillis() + 10_000
        var infos: List<WorkInfo> = workManager.getWorkInfosByTag(tag).get()
        while (infos.any { !it.state.isFinished } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            infos = workManager.getWorkInfosByTag(tag).get()
        }
        assertEquals(1, infos.size)
        assertEquals(UploadStatus.SUCCESS, manager.toUploadState(infos.single().state))
        // The server holds the document now, so a verification request goes through.
        assertTrue(repository.requestVerification().blockingGet() is Either.Right)
    }

    /** Only finished work counts as done: cancelled or waiting work is still in progress. */
    @Test
    fun workStatesMapToUploadStatuses() {
        val manager = DocumentUploadManagerImpl(WorkManager.getInstance(app))
        assertEquals(UploadStatus.FAILED, manager.toUploadState(WorkInfo.State.FAILED))
        assertEquals(UploadStatus.IN_PROGRESS, manager.toUploadState(WorkInfo.State.CANCELLED))
        assertEquals(UploadStatus.IN_PROGRESS, manager.toUploadState(WorkInfo.State.ENQUEUED))
    }
}
