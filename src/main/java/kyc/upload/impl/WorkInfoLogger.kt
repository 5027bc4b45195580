/*
 * Per-document hook that, for each WorkInfo in a list, passes its tags, its work state and the
 * owner's upload state for it to dp0.a_2.a.b.
 */
package kyc.upload.impl

import androidx.work.WorkInfo

class WorkInfoLogger(
        val owner: DocumentUploadManagerImpl,
        val documentId: String,
): suspend (List<WorkInfo>) -> Unit {
    /** this method is synchronous */
    override suspend fun invoke(workInfos: List<WorkInfo>) {
        dp0.a_2.a.b("work info for document $documentId")
        workInfos.forEach { workInfo ->
            dp0.a_2.a.b("tags=${workInfo.tags}")

            val workState = workInfo.state

            // The upload state is computed only to build the message and is not kept.
            val uploadState = owner.toUploadState(workState)

            dp0.a_2.a.b("state=$workState -> $uploadState")
        }

        return Unit
    }
}
