package com.galnobex.kyc

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galnobex.cards.CardsStandIn
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager.UploadStatus
import java.io.File
import kotlinx.coroutines.runBlocking
import kyc.upload.impl.DocumentUploadManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import com.galnobex.start.StandInApp
import com.galnobex.start.StartRun
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.BasePreferences

/** The app's document upload manager, its uploads under the app's WorkManager (the uploads that succeed: VerifyIdentityScreenTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class DocumentUploadTest {
    private val app = ApplicationProvider.getApplicationContext<StandInApp>()
    private val manager get() = (app.component as AppComponent).kycDocumentUploadManagerProvider.get() as DocumentUploadManagerImpl

    @Before
    fun setUp() {
        BasePreferences(app).putUserToken(CardsStandIn(app.server).signUp().token)
        // The uploads run under WorkManager as this app configures it (an earlier test's WorkManager stays in the process).
        val work = app.workManagerConfiguration
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, work, WorkManagerTaskExecutor(work.taskExecutor), true))
    }

    /** A document whose file is gone: its work fails, not retried, and the manager reports it failed; nothing reached the server. */
    @Test
    fun uploadOfAMissingFileFails() {
        val session = manager.createSession()
        runBlocking { manager.uploadVideoDocument(session, KYCVideoDocument("doc-1", KYCVideoDocumentType.Selfie, File(app.cacheDir, "gone.mp4"))) }

        val tag = DocumentUploadManagerImpl.documentWorkTag(session.id, "doc-1")
        val workManager = WorkManager.getInstance(app)
        val end = System.currentTimeMillis() + 10_000
        var infos: List<WorkInfo> = workManager.getWorkInfosByTag(tag).get()
        while (infos.any { !it.state.isFinished } && System.currentTimeMillis() < end) {
            StartRun.idle(100)
            infos = workManager.getWorkInfosByTag(tag).get()
        }
        assertEquals(WorkInfo.State.FAILED, infos.single().state)
        assertEquals(UploadStatus.FAILED, manager.toUploadState(infos.single().state))
        assertNull(app.server.lastBody("POST", "kyc/upload-file"))
    }

    /** Only finished work counts as done: cancelled or waiting work is still in progress. */
    @Test
    fun workStatesMapToUploadStatuses() {
        assertEquals(UploadStatus.IN_PROGRESS, manager.toUploadState(WorkInfo.State.CANCELLED))
        assertEquals(UploadStatus.IN_PROGRESS, manager.toUploadState(WorkInfo.State.ENQUEUED))
    }
}
