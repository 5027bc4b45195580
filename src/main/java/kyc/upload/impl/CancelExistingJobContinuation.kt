@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kyc.upload.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation state for cancelExistingJob; the sign bit of the label marks a resumed call.
class CancelExistingJobContinuation(
    val owner: DocumentUploadManagerImpl,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept so the suspended step can read the value it resumed with.
        this.result = result
        label = label or Int.MIN_VALUE
        // Re-enters cancelExistingJob with this object, which carries label and result; session
        // and documentId are null on this path.
        return owner.cancelExistingJob(session = null, documentId = null, this)
    }
}
