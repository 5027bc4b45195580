/*
 * Schedules KYC document uploads as WorkManager jobs that run KYCDocumentUploadWorker, and reports
 * their progress. Each request gets three tags (a fixed "KYC" tag, the session id, and a
 * per-document tag), so cancelAll(), cancelAll(session) and cancelDocumentWork can each reach a
 * different set of jobs. Both upload methods first cancel any work under the per-document tag.
 * They then build requests that carry the document type and file path, and enqueue them as unique
 * work with REPLACE. observeUploadState turns document ids into per-document flows and combines
 * them, and toUploadState maps a WorkInfo state to an upload status.
 */
package kyc.upload.impl

import android.os.Build
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.coroutines.dispatchers.DefaultDispatcherFactory
import app.coroutines.dispatchers.DispatcherFactory
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocument
import com.galnobex.kyc.documents_scan.domain.KYCVideoDocumentType
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import com.galnobex.kyc.documents_upload.worker.KYCDocumentUploadWorker
import app.coroutines.asCoroutineContext
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class DocumentUploadManagerImpl(val workManager: WorkManager) : KYCDocumentUploadManager {

    private val dispatcher: DispatcherFactory = DefaultDispatcherFactory.instance

    /**
     * Only SUCCEEDED and FAILED give a final status; every other state, CANCELLED included, is
     * reported as IN_PROGRESS.
     */
    fun toUploadState(state: WorkInfo.State): KYCDocumentUploadManager.UploadStatus {
        return when (state) {
            WorkInfo.State.BLOCKED, WorkInfo.State.RUNNING, WorkInfo.State.CANCELLED, WorkInfo.State.ENQUEUED -> KYCDocumentUploadManager.UploadStatus.IN_PROGRESS
            WorkInfo.State.SUCCEEDED -> KYCDocumentUploadManager.UploadStatus.SUCCESS
            WorkInfo.State.FAILED -> KYCDocumentUploadManager.UploadStatus.FAILED
        }
    }

    private fun buildUploadRequest(
        session: KYCDocumentUploadManager.Session,
        document: KYCVideoDocument
    ): OneTimeWorkRequest {
        val rb = OneTimeWorkRequestBuilder<KYCDocumentUploadWorker>()
            .addTag("KYC")
            .addTag(session.id)
            .addTag(documentWorkTag(session.id, document.id))
            .apply {
                // The request runs expedited while quota allows and falls back to ordinary work
                // when quota is exhausted.
                setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                // The java.time.Duration overload of keepResultsForAtLeast is only called on API
                // 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    keepResultsForAtLeast(Duration.ZERO)
                }
            }

        // Because this when is used as an expression, it must cover every document type, so a new
        // type needs a case here. BankStatement and UtilityBillOrBankStatement both send
        // "bank-statement".
        val docType = when (val type = document.type) {
            is KYCVideoDocumentType.ID -> {
                when (type.side) {
                    KYCDocumentSide.FRONT -> "id-card-front"
                    KYCDocumentSide.BACK -> "id-card-back"
                }
            }
            is KYCVideoDocumentType.Selfie -> "selfie"
            is KYCVideoDocumentType.BankStatement, is KYCVideoDocumentType.UtilityBillOrBankStatement -> {
                "bank-statement"
            }
            is KYCVideoDocumentType.UtilityBill -> "utility-bill"
        }

        // The document's file must be set. The !! throws NullPointerException while the request is
        // being built, before anything is enqueued by the calling upload method.
        val data = Data.Builder()
            .putString("key-document-type", docType)
            .putString("key-file-path", document.file!!.absolutePath)
            .build()

        rb.setInputData(data)
        return rb.build()
    }

    companion object {
        /**
         * For session "s1" and document "d7" this gives "KYC/s1/d7".
         */
        fun documentWorkTag(sessionId: String, documentId: String): String {
            return "KYC/$sessionId/$documentId"
        }
    }

    private suspend fun cancelDocumentWork(
        session: KYCDocumentUploadManager.Session,
        document: KYCVideoDocument
    ) {
        // Suspends until WorkManager reports that the cancellation operation has finished.
        workManager
            .cancelAllWorkByTag(documentWorkTag(session.id, document.id))
            .result
            .await()
    }

    override fun createSession(): KYCDocumentUploadManager.Session {
        return KYCDocumentUploadManager.Session(UUID.randomUUID().toString())
    }

    override fun observeUploadState(
        session: KYCDocumentUploadManager.Session,
        documents: ArrayList<String>
    ): Flow<KYCDocumentUploadManager.Updates> {
        // Each id goes through WorkInfoFlowFactory and then WorkInfoPairMapper. The resulting
        // flows are combined and wrapped in NonEmptyWorkInfoFlow.
        AppLogger.debug("get job updates for session=${session.id} and documents=${documents.joinToString(", ")}")

        // get a flow for every document in this session
        val flows = documents
            .asSequence()
            .map(WorkInfoFlowFactory(this@DocumentUploadManagerImpl, session))
            .map(WorkInfoPairMapper(this@DocumentUploadManagerImpl))
            .toList()
        AppLogger.debug("created ${flows.size} flows for ${documents.size} documents")

        return NonEmptyWorkInfoFlow(CombinedWorkInfoFlow(flows.toTypedArray(), this))
    }

    override suspend fun uploadVideoDocuments(
        session: KYCDocumentUploadManager.Session,
        documents: List<KYCVideoDocument>
    ) {
        // The cancellations run concurrently, and coroutineScope waits for all of them, so earlier
        // jobs for these documents are cancelled before the new chain is enqueued.
        coroutineScope {
            documents
                .map { launch { cancelDocumentWork(session, it) } }
                .joinAll()
        }

        // map each upload request to its "unique work name"
        val requests = documents
            .map { doc ->
                doc.id to buildUploadRequest(session, doc)
            }

        // An empty list returns here without enqueuing anything.
        val first = requests.firstOrNull() ?: return

        // queue all of them in order on the same unique chain
        var job = workManager.beginUniqueWork(
            first.first,
            ExistingWorkPolicy.REPLACE,
            listOf(first.second)
        )
        requests
            .drop(1)
            .forEach { (_, request) -> job = job.then(listOf(request)) }
        job.enqueue()
    }

    override suspend fun uploadVideoDocument(
        session: KYCDocumentUploadManager.Session,
        document: KYCVideoDocument
    ) {
        coroutineScope {
            cancelDocumentWork(session, document)
        }

        // The unique name is the document id, so a second upload of the same document replaces the
        // first.
        val uniqueName = document.id
        val uploadRequest = buildUploadRequest(session, document)

        workManager.beginUniqueWork(
            uniqueName,
            ExistingWorkPolicy.REPLACE,
            listOf(uploadRequest)
        ).enqueue()
    }

    override suspend fun cancelAll() {
        // Runs on the factory's dispatcher and cancels every job tagged "KYC", which covers every
        // request built by buildUploadRequest.
        withContext(dispatcher.asCoroutineContext()) {
            workManager.cancelAllWorkByTag("KYC").result.await()
        }
    }

    override suspend fun cancelAll(session: KYCDocumentUploadManager.Session) {
        coroutineScope {
            // Cancels every job tagged with this session's id, whether it was enqueued alone or as
            // part of a chain.
            workManager.cancelAllWorkByTag(session.id).result.await()
        }
    }

    override suspend fun cancelAll(uniqueWorkNames: List<String>) = coroutineScope {
        // These names are document ids, or for a chain the first document's id. Each cancellation
        // runs concurrently, and the call returns once all of them have completed.
        uniqueWorkNames.map { launch { workManager.cancelUniqueWork(it).result.await() } }
            .joinAll()
    }
}
