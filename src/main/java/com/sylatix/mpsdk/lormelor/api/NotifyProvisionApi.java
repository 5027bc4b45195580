/*
 * Sends the result of a provisioning attempt for one token back to the server and relays the
 * server's acknowledgement through the communicator in responseHandler. createApiRequest puts the
 * token reference, result, error code and error description into an encrypted inner payload.
 * execute POSTs it to the notifyProvisioningResult endpoint, decrypts a non-empty successful reply
 * and checks only its success flag. Success yields an ApiResponse holding the token reference and
 * request id; each failure yields an ApiResponse with an error code, passed on with the current
 * retry interval or left to handleFailedResponse.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.NotifyProvisionRequestEncrypted;
import com.sylatix.mpsdk.utils.Utils;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import lormelor.LormeLorServices;
import remote.management.request.NotifyProvisionRequest;
import app.remote.ApiResponse;
import api.ApiName;
import envelope.ApiResponseEnvelope;

import java.security.GeneralSecurityException;

/**
 * Implementation of the notifyProvisioningResult API.
 */
public final class NotifyProvisionApi extends LormeLorApi {

    /**
     * Chooses between the re-provision and first-provision API names in execute. The field is
     * final and the only constructor sets it to false, so every instance reports
     * NOTIFY_PROVISION_RESULT.
     */
    public final boolean reProvision;

    /**
     * The suffix is appended to the base endpoint that the superclass constructor leaves in
     * urlEndPoint, so it must follow super.
     */
    public NotifyProvisionApi(LormeLorServices lormeLorServices,
                              SessionContext sessionContext,
                              String gatewayRequestId,
                              NotifyProvisionRequest request,
                              ApiResponseCallback callback) {
        super(lormeLorServices, sessionContext, gatewayRequestId, request, callback);
        urlEndPoint = urlEndPoint + "notifyProvisioningResult";
        reProvision = false;
    }

    /**
     * requestId and the four request fields become inner JSON, encryptRequest encrypts it and
     * buildCmsDRequest wraps it. errorCode and errorDescription are forwarded whatever the value
     * of result. Encryption errors propagate to execute, and the finally block closes the log
     * scope on every exit.
     */
    @Override
    public CmsDApiRequest createApiRequest() throws GeneralSecurityException {

        mLogUtils.beginLog("NotifyProvisionApi.createApiRequest");

        try {
            final NotifyProvisionRequest request = (NotifyProvisionRequest) input;

            //populate the encrypted part of the SessionBased Request
            final NotifyProvisionRequestEncrypted sessionBasedRequest =
                new NotifyProvisionRequestEncrypted(requestId, request.tokenUniqueReference, request.result, request.errorCode,
                    request.errorDescription);
            mLogUtils.debugLog(sessionBasedRequest.toString());

            final String jsonSessionBasedRequest = sessionBasedRequest.buildAsJson();
            mLogUtils.debugLog("Notify Provision Request Encrypted part JSON " + jsonSessionBasedRequest);

            return buildCmsDRequest(encryptRequest(jsonSessionBasedRequest));

        } finally {
            mLogUtils.endLog("NotifyProvisionApi.createApiRequest");
        }
    }

    /**
     * execute reads only the success flag and the error fields, so the common response type is
     * enough here.
     */
    @Override
    public CmsDApiResponseEncrypted deserializeResponse(byte[] responseBytes) {
        return CmsDApiResponseEncrypted.valueOf(responseBytes);
    }

    @Override
    public void execute() {

        mLogUtils.beginLog("NotifyProvisioningApi.execute");

        // Read before the try because the success branch needs its tokenUniqueReference for the
        // ApiResponse.
        NotifyProvisionRequest request = ((NotifyProvisionRequest) input);

        try {
            final CmsDApiRequest cmsDApiRequest = createApiRequest();

            final String jsonRequest = cmsDApiRequest.buildAsJson();

            mLogUtils.debugLog("Request JSON = " + cmsDApiRequest.toString());

            // Because reProvision is false, apiName is always NOTIFY_PROVISION_RESULT, the same
            // tag the failure branches below use directly.
            final ApiName apiName;
            if (reProvision) {
                apiName = ApiName.NOTIFY_RE_PROVISION_RESULT;
            } else {
                apiName = ApiName.NOTIFY_PROVISION_RESULT;
            }

            mLogUtils.debugLog("Executing " + apiName + " api");
            mLogUtils.debugLog("API urlEndpoint = " + urlEndPoint);

            // --- api URL endpoint --- json request
            final HttpResponse httpResponse = mDependency.httpManager.execute(HttpMethod.POST,
                urlEndPoint, jsonRequest, requestHeaders);

            if (isSuccessResponse(httpResponse)) {

                // decryptResponse is called only on the non-empty body of an accepted reply; every
                // other reply takes one of the branches further down.
                if (!isEmptyResponse(httpResponse)) {
                    final byte[] decryptedCmsDResponseJson = decryptResponse(httpResponse.getContent());

                    mLogUtils.debugLog("decrypted CmsD response= " + Utils.fromByteArrayToHexString(decryptedCmsDResponseJson));

                    final CmsDApiResponseEncrypted cmsDApiResponseEncryptedPart =
                        CmsDApiResponseEncrypted.valueOf(decryptedCmsDResponseJson);

                    mLogUtils.debugLog("Notify Provisioning Result Response Encrypted Part =" + cmsDApiResponseEncryptedPart.toString());
                    // Only the success flag decides the outcome, and no payload field is read on
                    // success.
                    if (cmsDApiResponseEncryptedPart.isSuccess()) {
                        // The acknowledgement carries the token reference from the original
                        // request and this call's requestId, tagged with apiName.
                        final ApiResponse apiResponse =
                            new ApiResponse(request.tokenUniqueReference, requestId);
                        final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(apiName, apiResponse);

                        ((LormeLorCommunicator) responseHandler).handleOperationSuccess(
                                responseEnvelope);
                    } else {

                        // A server-side failure is thrown so that it reaches the
                        // LormeLorException catch below, which reports the server's own
                        // code and description.
                        throw new LormeLorException(cmsDApiResponseEncryptedPart.getErrorDescription(),
                            cmsDApiResponseEncryptedPart.getErrorCode());
                    }
                } else {

                    // An accepted reply with no body is reported as SDK_COMMUNICATION_ERROR, with
                    // no exception attached.
                    final ApiResponse apiResponse =
                        new ApiResponse(requestId, "SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.");
                    final ApiResponseEnvelope responseEnvelope =
                        new ApiResponseEnvelope(ApiName.NOTIFY_PROVISION_RESULT, apiResponse);

                    ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
                            getCurrentRetryInterval());
                }

            } else {
                // A rejected HTTP reply is reported by the base class's shared handling rather
                // than by an envelope built here.
                handleFailedResponse(httpResponse);
            }

        } catch (GeneralSecurityException e) {
            // Covers a GeneralSecurityException thrown in the try, such as from encryption in
            // createApiRequest, and attaches the cause to the envelope.
            final ApiResponse apiResponse =
                new ApiResponse(requestId, "SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.");
            final ApiResponseEnvelope responseEnvelope =
                new ApiResponseEnvelope(ApiName.NOTIFY_PROVISION_RESULT, apiResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } catch (HttpException e) {

            // Covers the HTTP manager failing to perform the POST, which is distinct from a
            // non-success status handled above.
            final ApiResponse apiResponse =
                new ApiResponse(requestId, "SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
            final ApiResponseEnvelope responseEnvelope =
                new ApiResponseEnvelope(ApiName.NOTIFY_PROVISION_RESULT, apiResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } catch (LormeLorException e) {

            // Turns the server-side failure thrown above into an ApiResponse carrying the server's
            // error code and description.
            final ApiResponse apiResponse =
                new ApiResponse(requestId, e.getErrorCode(), e.getMessage());
            final ApiResponseEnvelope responseEnvelope =
                new ApiResponseEnvelope(ApiName.NOTIFY_PROVISION_RESULT, apiResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } finally {
            mLogUtils.endLog("NotifyProvisioningApi.execute");
        }
    }
}
