package kyc.upload

import app.common2.Clearable
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class DocumentUploadClearer(
    private val uploadManager: KYCDocumentUploadManager,
) : Clearable {

    override fun clear(): dj0.b_2 {
        val scheduler = bk0.a_2.a
        // runBlocking holds the subscribing thread until cancelAll returns, so the emitter call
        // after it runs only once clearing has finished.
        val completable: dj0.b_2 = nj0.b_2 { emitter ->
            runBlocking(EmptyCoroutineContext) {
                uploadManager.cancelAll()
            }
            emitter.a()
        }
        return (if (scheduler != null) completable.m(scheduler) else completable).j()
    }
}
