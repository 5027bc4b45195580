/*
 * Maps a document id to LiveData of that document's WorkManager entries in the session, found by
 * the tag built from the session id and the document id, and pairs it with the id.
 */
package kyc.upload.impl

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager

class WorkInfoFlowFactory(
    val owner: DocumentUploadManagerImpl,
    val session: KYCDocumentUploadManager.Session,
) : (String) -> Pair<String, LiveData<List<WorkInfo>>> {

    override fun invoke(documentId: String): Pair<String, LiveData<List<WorkInfo>>> {

        val workInfos = owner
            .workManager
            .getWorkInfosLiveData(
                WorkQuery.Builder.fromTags(
                    listOf(
                        DocumentUploadManagerImpl.documentWorkTag(
                            session.id,
                            documentId,
                        ),
                    )
                )
                .build(),
            )

        // Keeping the id beside the LiveData lets later steps label each work state with the
        // document it belongs to.
        return documentId to workInfos
    }
}
