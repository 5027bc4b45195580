/*
 * Sends a change-PIN request to the CMS-D changeMobilePin endpoint for a token or, when the
 * request has no token reference, for the wallet, and reports the outcome through the response
 * handler. execute first checks for communication parameters. It then calls createApiRequest,
 * which encrypts the current and new PIN blocks under the DEK and wraps them in JSON. That JSON is
 * encrypted, which advances the MPA to CMS counter in the shared SessionContext, and the
 * authentication code is added. After notifying the start, execute posts the request, decrypts the
 * reply and maps it to success or to a failure passed to handleOperationFailure.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.ChangeMobilePinRequestEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.ChangeMobilePinResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.utils.Utils;

import java.security.GeneralSecurityException;

import app.remote.ReplenishResponse;
import remote.management.request.ChangeMobilePinRequest;
import remote.management.request.TokenRequest;
import lormelor.LormeLorServices;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import envelope.ApiResponseEnvelope;
import api.ApiName;
import constants.CmsDResult;

/**
 * The Class ChangeMobilePinApi.
 */
public final class ChangeMobilePinApi extends LormeLorApi {

    /** The task id. */
    public String taskId;

    /**
     * Instantiates a new change mobile pin api.
     *
     * @param hub
     *            the hub
     * @param requestId
     *            the request id
     * @param request
     *            the request
     * @param apiResponseHandler
     *            the api response handler
     */
    public ChangeMobilePinApi(final LormeLorServices hub,
            final SessionContext remoteContext,
            final String requestId,
            final ChangeMobilePinRequest request,
            final ApiResponseCallback apiResponseHandler) {
        // The base constructor sets urlEndPoint to baseUrl + "/paymentapp/1/0/" and adds JSON
        // Content-Type and Accept headers, so for a baseUrl B the next line yields
        // B/paymentapp/1/0/changeMobilePin.
        super(hub, remoteContext, requestId, request, apiResponseHandler);
        urlEndPoint += "changeMobilePin";
    }

    /**
     * Creates the api request.
     *
     * @return the request
     */
    @Override
    public CmsDApiRequest createApiRequest() throws GeneralSecurityException {
        // Any failure here comes out as a GeneralSecurityException that keeps the original as
        // its cause, so execute reports it as SDK_CRYPTOGRAPHY_ERROR with that cause attached.
        try {
            mLogUtils.beginLog("ChangeMobilePinApi createApiRequest ");
            // taskId is kept in a field because execute reads it after this method returns, to
            // build the started notification, so it must be set before that notification is built.
            taskId = generateTaskId();
            mLogUtils.debugLog("Task id = " + taskId);
            final ChangeMobilePinRequest request = (ChangeMobilePinRequest) input;
            final CommunicationParametersProvider communicationParametersProvider = mDependency.communicationParameters;
            final RMKekEncryptedMobileKeys encryptedMobileKeys = communicationParametersProvider.getEncryptedMobileKeys();
            // Without mobile keys there is no encrypted DEK to encrypt the PIN blocks with, so no
            // request is built and null is returned.
            if (encryptedMobileKeys == null) {
                mLogUtils.debugLog("Mobile keys are missing");
                return null;
            }
            final LormeLorCrypto crypto = mDependency.crypto;
            final WalletIdentificationDataProvider walletData = mDependency.walletIdentificationData;
            // Both PIN blocks are encrypted with the encrypted DEK and the wallet identification
            // data. The input is the PIN value the pinDataProvider hands over, not a plain PIN.
            final DekEncryptedData currentMobilePin = crypto
                    .encryptPinBlockWithDek(encryptedMobileKeys.getEncryptedDek(),
                            walletData,
                            request.pinDataProvider.getEncryptedCurrentPin());
            final DekEncryptedData newMobilePin = crypto
                    .encryptPinBlockWithDek(communicationParametersProvider.getEncryptedMobileKeys().getEncryptedDek(),
                            walletData,
                            request.pinDataProvider.getEncryptedNewPin());
            // The inner JSON carries requestId, the token reference (null for a wallet PIN change)
            // and the fresh taskId, plus the two encrypted PIN blocks set next.
            final ChangeMobilePinRequestEncrypted cmsDApiRequest = new ChangeMobilePinRequestEncrypted(requestId,
                    request.tokenUniqueReference, taskId);
            cmsDApiRequest.setCurrentMobilePin(currentMobilePin);
            cmsDApiRequest.setNewMobilePin(newMobilePin);
            final String cmsDApiRequestEncrypted = cmsDApiRequest.buildAsJson();
            // encryptRequest increments executionContext.mpaToCmsCounter before encrypting, so
            // each built request uses a new value; a counter at 4 encrypts with 5. On the
            // session's first use, buildCmsDRequest also sets its expiry to now + validForSeconds
            // * 1000 and enables the timestamp check.
            final CmsDApiRequest apiRequest = buildCmsDRequest(encryptRequest(cmsDApiRequestEncrypted));
            mLogUtils.endLog("ChangeMobilePinApi createApiRequest ");
            return apiRequest;
        } catch (final Exception e) {
            throw new GeneralSecurityException(e.getMessage(), e);
        }
    }

    /**
     * Deserialize response.
     *
     * @param responseBytes
     *            the response bytes
     * @return CmsDApiResponseEncrypted
     */
    @Override
    public CmsDApiResponseEncrypted deserializeResponse(final byte[] responseBytes) {
        // Parses bytes without decrypting them. execute does not call this; it decrypts first and
        // then parses the result itself.
        return ChangeMobilePinResponseEncrypted.valueOf(responseBytes);
    }

    /**
     * Method to initiate the api call
     *
     */
    @Override
    public void execute() {
        mLogUtils.beginLog("ChangeMobilePinApi.execute");
        final TokenRequest baseRequest = input;
        final ChangeMobilePinRequest request = (ChangeMobilePinRequest) baseRequest;
        ApiName apiName = ApiName.CHANGE_MOBILE_PIN;
        // A null token reference only changes the ApiName in the envelopes; the endpoint and the
        // flow stay the same.
        if (baseRequest.tokenUniqueReference == null) {
            apiName = ApiName.CHANGE_WALLET_PIN;
        }
        HttpResponse httpResponse = null;

        // This check runs before any crypto, so a missing registration consumes no counter value.
        // MPA_UNKNOWN_COUNTER (-1) fills the slot that otherwise carries the remaining PIN tries.
        if (!mDependency.communicationParameters.hasCommunicationParameters()) {
            mLogUtils.debugLog("Registration data not available ");
            final ReplenishResponse mpaResponse = new ReplenishResponse(request.tokenUniqueReference, requestId,
                    MPA_UNKNOWN_COUNTER, "MOBILE_KEYS_MISSING", "MobileKeySetId is missing.");
            final ApiResponseEnvelope mpaResponseEnvelope = new ApiResponseEnvelope(
                    apiName, mpaResponse);
            ((LormeLorCommunicator) responseHandler).handleOperationFailure(mpaResponseEnvelope,
                    getCurrentRetryInterval());
            mLogUtils.endLog("ChangeMobilePinApi.execute");
            return;
        }
        try {
            // The request is built before notifyOperationStarted, so an encryption failure is
            // reported without any started notification.
            final CmsDApiRequest apiRequest = createApiRequest();
            mLogUtils.debugLog(apiRequest.toString());
            final String apiRequestJson = apiRequest.buildAsJson();
            mLogUtils.debugLog("Change pin request JSON =" + apiRequestJson);
            final ReplenishResponse startedResponse = new ReplenishResponse(request.tokenUniqueReference, requestId,
                    taskId);
            final ApiResponseEnvelope startedEnvelope = new ApiResponseEnvelope(
                    apiName, startedResponse);
            ((LormeLorCommunicator) responseHandler).notifyOperationStarted(startedEnvelope);
            mLogUtils.debugLog("Executing " + apiName.name() + " api");
            mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);
            // HttpException from the transport skips all response handling and is reported as
            // SDK_COMMUNICATION_ERROR in the catch below.
            httpResponse = mDependency.httpManager.execute(HttpMethod.POST, urlEndPoint, apiRequestJson, requestHeaders);
            // Only 200 and 204 count as success; any other code, 401 included, goes to
            // handleFailedResponse.
            if (isSuccessResponse(httpResponse)) {
                // isEmptyResponse is true only for a non-200 code with null or zero-length
                // content. So a 204 with no body is reported as empty, while a 200 with no body
                // still goes on to decryptResponse.
                if (!isEmptyResponse(httpResponse)) {
                    // decryptResponse checks and advances the CMS to MPA counter. A stale counter
                    // surfaces as a LormeLorException with COUNTER_MISMATCH.
                    final byte[] responseBytesDecrypted = decryptResponse(httpResponse.getContent());
                    final ChangeMobilePinResponseEncrypted cmsDApiResponseEncrypted = ChangeMobilePinResponseEncrypted
                            .valueOf(responseBytesDecrypted);
                    // isSuccess reflects the decrypted inner response. When it is false, the
                    // server's own code and description are thrown and reported through the
                    // LormeLorException catch.
                    if (cmsDApiResponseEncrypted.isSuccess()) {
                        // The result is compared ignoring case, so "SUCCESS" and "success" both
                        // match. Any other result is reported as INCORRECT_MOBILE_PIN, still
                        // carrying the server's remaining-tries count.
                        if (cmsDApiResponseEncrypted.getResult().equalsIgnoreCase(CmsDResult.success.toString())) {
                            // Even on success, the server's error code and description are passed
                            // through alongside the remaining tries.
                            final ReplenishResponse response = new ReplenishResponse(
                                    input.tokenUniqueReference, requestId,
                                    cmsDApiResponseEncrypted.getMobilePinTriesRemaining(),
                                    cmsDApiResponseEncrypted.getErrorCode(),
                                    cmsDApiResponseEncrypted.getErrorDescription());
                            final ApiResponseEnvelope envelope = new ApiResponseEnvelope(
                                    apiName, response);
                            ((LormeLorCommunicator) responseHandler).handleOperationSuccess(envelope);
                        } else {
                            final ReplenishResponse response = new ReplenishResponse(
                                    input.tokenUniqueReference, requestId,
                                    cmsDApiResponseEncrypted.getMobilePinTriesRemaining(),
                                    "INCORRECT_MOBILE_PIN",
                                    "Incorrect current PIN supplied to set/change PIN request.");
                            final ApiResponseEnvelope envelope = new ApiResponseEnvelope(
                                    apiName, response);
                            ((LormeLorCommunicator) responseHandler).handleOperationFailure(envelope,
                                    getCurrentRetryInterval());
                        }
                    } else {
                        throw new LormeLorException(cmsDApiResponseEncrypted.getErrorDescription(),
                                cmsDApiResponseEncrypted.getErrorCode());
                    }
                } else {
                    // Empty CMS-D data is a failure report, not an exception, so the exception
                    // field of this envelope stays unset.
                    final ReplenishResponse mpaResponse = new ReplenishResponse(request.tokenUniqueReference,
                            requestId, MPA_UNKNOWN_COUNTER, "SDK_COMMUNICATION_ERROR",
                            "CMS-D response data is empty.");
                    final ApiResponseEnvelope mpaResponseEnvelope = new ApiResponseEnvelope(
                            apiName, mpaResponse);
                    ((LormeLorCommunicator) responseHandler).handleOperationFailure(mpaResponseEnvelope,
                            getCurrentRetryInterval());
                }
            } else {
                // handleFailedResponse always throws. The catch for LormeLorException
                // below turns that into the failure report.
                handleFailedResponse(httpResponse);
            }
        } catch (final GeneralSecurityException e) {
            // This also catches GeneralSecurityException from decryptResponse, including missing
            // communication parameters there, so decryption errors get the same code and message
            // as encryption errors.
            final ReplenishResponse mpaResponse = new ReplenishResponse(baseRequest.tokenUniqueReference, requestId,
                    MPA_UNKNOWN_COUNTER, "SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.");
            final ApiResponseEnvelope mpaResponseEnvelope = new ApiResponseEnvelope(
                    apiName, mpaResponse);
            // The cause is attached so the handler can inspect the underlying failure beyond the
            // fixed error code.
            mpaResponseEnvelope.exception = e;
            ((LormeLorCommunicator) responseHandler).handleOperationFailure(mpaResponseEnvelope,
                    getCurrentRetryInterval());
        } catch (final HttpException e) {
            final ReplenishResponse mpaResponse = new ReplenishResponse(baseRequest.tokenUniqueReference, requestId,
                    MPA_UNKNOWN_COUNTER, "SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
            final ApiResponseEnvelope mpaResponseEnvelope = new ApiResponseEnvelope(
                    apiName, mpaResponse);
            mpaResponseEnvelope.exception = e;
            ((LormeLorCommunicator) responseHandler).handleOperationFailure(mpaResponseEnvelope,
                    getCurrentRetryInterval());
        } catch (final LormeLorException e) {
            // Error codes arriving here include SESSION_EXPIRED for 401, RETRY_APPLICABLE,
            // CANCELED, COUNTER_MISMATCH and CMS-D codes from the response.
            // getCurrentRetryInterval is updated only on retry codes: a 503 with Retry-After 30
            // gives 30000 ms, and a 500 gives -1.
            final ReplenishResponse mpaResponse = new ReplenishResponse(baseRequest.tokenUniqueReference, requestId,
                    MPA_UNKNOWN_COUNTER, e.getErrorCode(), e.getMessage());
            final ApiResponseEnvelope mpaResponseEnvelope = new ApiResponseEnvelope(
                    apiName, mpaResponse);
            mpaResponseEnvelope.exception = e;
            ((LormeLorCommunicator) responseHandler).handleOperationFailure(mpaResponseEnvelope,
                    getCurrentRetryInterval());
        } finally {
            // The early return for missing registration sits outside this try, which is why that
            // path ends its own log before returning.
            mLogUtils.endLog("ChangeMobilePinApi.execute");
        }
    }
}
