package app.wallet;

import java.io.File;

import app.api.ApiCallback;
import okhttp3.ResponseBody;
import app.upload.UploadErrorCallback;
import app.upload.UploadSuccessCallback;

public interface DocumentVerificationApi {
    void requestVerification(ApiCallback<ResponseBody> callback);
    void uploadDocument(File file, UploadSuccessCallback successCallback, UploadErrorCallback errorCallback);
}
