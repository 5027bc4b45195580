/*
 * Asks the remote management server for the status of one task and reports the outcome through the
 * communicator held in responseHandler. createApiRequest puts the task id and request id into an
 * inner JSON payload, encrypts it and wraps it in the outer request. execute POSTs that request to
 * the getTaskStatus endpoint, then decrypts and parses a non-empty successful reply into a status
 * string. Each path ends in one of three calls: handleOperationSuccess with the status,
 * handleOperationFailure with an error code and the current retry interval, or
 * handleFailedResponse for a rejected HTTP reply.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.GetTaskStatusRequestEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.GetTaskStatusResponseEncrypted;
import com.sylatix.mpsdk.utils.Utils;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import lormelor.LormeLorServices;
import remote.management.request.GetTaskStatusRequest;
import app.remote.TaskStatusResponse;
import api.ApiName;
import envelope.ApiResponseEnvelope;

import java.security.GeneralSecurityException;

/**
 * Implementation of GetTaskStatus API: GetTaskStatus request for retrieving status of the remote management task.
 */
public final class GetTaskStatusApi extends LormeLorApi {

    /**
     * The getTaskStatus suffix is appended to the base endpoint that the superclass constructor
     * leaves in urlEndPoint, so this step has to run after super.
     */
    public GetTaskStatusApi(LormeLorServices lormeLorServices,
                            SessionContext sessionContext,
                            String gatewayRequestId,
                            GetTaskStatusRequest request,
                            ApiResponseCallback callback) {
        super(lormeLorServices, sessionContext, gatewayRequestId, request, callback);
        urlEndPoint = urlEndPoint + "getTaskStatus";
    }

    /**
     * Builds the request in two stages: requestId and taskId become inner JSON, encryptRequest
     * turns it into ciphertext, and buildCmsDRequest wraps that. A GeneralSecurityException is not
     * caught here; it reaches execute, which reports it as a cryptography error, and the finally
     * block still closes the log scope.
     */
    @Override
    public CmsDApiRequest createApiRequest() throws GeneralSecurityException {

        mLogUtils.beginLog(GetTaskStatusApi.class.getSimpleName() + ".createApiRequest ");

        try {
            // The cast relies on input holding the GetTaskStatusRequest passed to the constructor.
            final GetTaskStatusRequest request = (GetTaskStatusRequest) input;

            //populate the encrypted part of the SessionBased Request
            final GetTaskStatusRequestEncrypted sessionBasedRequest = new GetTaskStatusRequestEncrypted(requestId,
                request.taskId);

            mLogUtils.debugLog(sessionBasedRequest.toString());

            final String jsonSessionBasedRequest = sessionBasedRequest.buildAsJson();
            mLogUtils.debugLog("Get Task Status Request Encrypted Part JSON =" + jsonSessionBasedRequest);

            return buildCmsDRequest(encryptRequest(jsonSessionBasedRequest));

        } finally {
            mLogUtils.endLog(GetTaskStatusApi.class.getSimpleName() + ".createApiRequest ");
        }
    }

    /**
     * Returns the task-status subtype, typed as the common response, because execute reads its
     * status field.
     */
    @Override
    public CmsDApiResponseEncrypted deserializeResponse(byte[] responseBytes) {
        return GetTaskStatusResponseEncrypted.valueOf(responseBytes);
    }

    /**
     * Every failure becomes a TaskStatusResponse carrying requestId, an error code and a message,
     * wrapped in an envelope tagged GET_TASK_STATUS and passed to handleOperationFailure with
     * getCurrentRetryInterval(). The three catch blocks differ only in code, message and the
     * exception they attach.
     */
    @Override
    public void execute() {

        mLogUtils.beginLog(GetTaskStatusApi.class.getSimpleName() + ".execute");
        try {
            final CmsDApiRequest cmsDApiRequest = createApiRequest();

            // log the request payload
            mLogUtils.debugLog(cmsDApiRequest.toString());

            final String jsonRequest = cmsDApiRequest.buildAsJson();

            mLogUtils.debugLog("Get Task Status Request JSON =" + jsonRequest);

            mLogUtils.debugLog("Executing " + ApiName.GET_TASK_STATUS + " API");
            mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);

            // --- api URL endpoint --- json request
            HttpResponse httpResponse = mDependency.httpManager.execute(HttpMethod.POST,
                urlEndPoint, jsonRequest, requestHeaders);

            // Two checks come before decryption: a status the base class rejects goes to
            // handleFailedResponse, and an accepted reply with an empty body is reported as a
            // communication error instead of being passed to decryptResponse.
            if (isSuccessResponse(httpResponse)) {

                if (!isEmptyResponse(httpResponse)) {
                    // The body is decrypted first, and the decrypted bytes are what valueOf parses
                    // into the typed response.
                    final byte[] decryptedCmsDResponseJson = decryptResponse(httpResponse.getContent());

                    mLogUtils.debugLog("decrypted CmsD response= " + Utils.fromByteArrayToHexString(decryptedCmsDResponseJson));

                    final GetTaskStatusResponseEncrypted cmsDEncryptedApiResponse =
                        GetTaskStatusResponseEncrypted.valueOf(decryptedCmsDResponseJson);

                    mLogUtils.debugLog("Get Task Status Response Encrypted= " + cmsDEncryptedApiResponse.toString());

                    // A server-side failure is thrown so that it reaches the
                    // LormeLorException catch below, which reports the server's own code
                    // and description.
                    if (cmsDEncryptedApiResponse.isSuccess()) {

                        // send callback with a new GetStatusTask output
                        final String taskStatus = cmsDEncryptedApiResponse.getStatus();
                        // On success, the server's status string and this call's requestId form
                        // the result handed to the communicator.
                        final TaskStatusResponse taskStatusResponse = new TaskStatusResponse(taskStatus, requestId);
                        final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.GET_TASK_STATUS, taskStatusResponse);

                        ((LormeLorCommunicator) responseHandler).handleOperationSuccess(
                                responseEnvelope);


                    } else {
                        throw new LormeLorException(cmsDEncryptedApiResponse.getErrorDescription(),
                            cmsDEncryptedApiResponse.getErrorCode());
                    }
                } else {

                    // An accepted reply with no body yields SDK_COMMUNICATION_ERROR, and unlike
                    // the catch blocks below, no exception is attached to this envelope.
                    final TaskStatusResponse taskStatusResponse =
                        new TaskStatusResponse(requestId, "SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.");
                    final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.GET_TASK_STATUS, taskStatusResponse);

                    ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
                            getCurrentRetryInterval());
                }

            } else {
                // A non-success HTTP reply is left to the base class's shared handling, and no
                // envelope is built here.
                handleFailedResponse(httpResponse);
            }

        } catch (GeneralSecurityException e) {

            // Reached when anything in the try, such as encryption in createApiRequest, throws
            // GeneralSecurityException; the cause is attached to the envelope.
            final TaskStatusResponse taskStatusResponse =
                new TaskStatusResponse(requestId, "SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.");
            final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.GET_TASK_STATUS, taskStatusResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } catch (HttpException e) {

            // Reached when the HTTP manager fails to carry out the POST, as distinct from the
            // server returning a non-success status.
            final TaskStatusResponse taskStatusResponse =
                new TaskStatusResponse(requestId, "SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
            final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.GET_TASK_STATUS, taskStatusResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } catch (LormeLorException e) {

            // Carries the server's own error code and description from the throw above, so the
            // receiver sees the server's reason rather than an SDK code.
            final TaskStatusResponse taskStatusResponse =
                new TaskStatusResponse(requestId, e.getErrorCode(), e.getMessage());
            final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.GET_TASK_STATUS, taskStatusResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } finally {
            mLogUtils.endLog(GetTaskStatusApi.class.getSimpleName() + ".execute");
        }

    }
}
