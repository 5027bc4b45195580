/*
 * Document verification calls: requestVerification reports the raw response body through
 * ApiCallback, and uploadDocument takes a file, a DocumentType and an error callback.
 */
package app.wallet;

import java.io.File;

import app.api.ApiCallback;
import okhttp3.ResponseBody;
import documents.DocumentType;
import documents.UploadErrorCallback;

public interface DocumentVerificationApi {
    void requestVerification(ApiCallback<ResponseBody> callback);
    void uploadDocument(File file, DocumentType successCallback, UploadErrorCallback errorCallback);
}
