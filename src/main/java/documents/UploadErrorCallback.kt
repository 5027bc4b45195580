package documents

import app.api.ApiCallback
import java.io.File
import okhttp3.ResponseBody

/**
 * The answer of one document upload: the file and its type, how often it was resent, and whether
 * a newer upload of the same type replaced it.
 */
abstract class UploadErrorCallback(val file: File, val documentType: DocumentType) : ApiCallback<ResponseBody>() {
    var retries = 0
    var isCanceled = false
}
