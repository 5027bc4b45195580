/*
 * Sends a replenish request to the remote management endpoint and turns the reply into new
 * single-use keys for the card. execute builds the session-encrypted request through
 * createApiRequest and posts it with the dependency's HTTP manager. On a success reply it decrypts
 * and parses the body, moves each credential's keys from the DEK to the local DEK, and hands a
 * ReplenishKeysResponse to the communicator. A non-success status is passed to
 * handleFailedResponse. An empty body, a CMS-D error, a crypto failure or an HTTP failure ends in
 * fail, which reports the card id, request id, code and message along with the current retry
 * interval.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.implementation.SingleUseKeyImpl;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.ReplenishRequestEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.ReplenishResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.TransactionCredential;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import lormelor.LormeLorServices;
import remote.management.request.ReplenishRequest;
import app.remote.ReplenishKeysResponse;
import api.ApiName;
import envelope.ApiResponseEnvelope;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

/**
 * Replenish API: reports the status of the card's single-use keys and receives new ones.
 */
public final class ReplenishApi extends LormeLorApi {

    public ReplenishApi(LormeLorServices lormeLorServices,
                        SessionContext sessionContext,
                        String gatewayRequestId,
                        ReplenishRequest request,
                        ApiResponseCallback callback) {
        super(lormeLorServices, sessionContext, gatewayRequestId, request, callback);
        // Appends to the endpoint the superclass set, with no separator added, so the base value
        // must already end where "replenish" can follow.
        urlEndPoint = urlEndPoint + "replenish";
    }

    @Override
    public CmsDApiRequest createApiRequest() throws GeneralSecurityException {
        mLogUtils.beginLog(ReplenishApi.class.getSimpleName() + ".createApiRequest ");
        try {
            // input is cast back to the ReplenishRequest passed to the constructor; the base
            // class's requestId becomes the id of the encrypted request.
            final ReplenishRequest request = (ReplenishRequest) input;
            final ReplenishRequestEncrypted sessionBasedRequest = new ReplenishRequestEncrypted(requestId,
                request.tokenUniqueReference, request.transactionCredentialsStatus);
            mLogUtils.debugLog(sessionBasedRequest.toString());
            // The JSON is encrypted first and only then wrapped in the CMS-D request.
            return buildCmsDRequest(encryptRequest(sessionBasedRequest.buildAsJson()));
        } finally {
            mLogUtils.endLog(ReplenishApi.class.getSimpleName() + ".createApiRequest ");
        }
    }

    @Override
    public CmsDApiResponseEncrypted deserializeResponse(byte[] responseBytes) {
        // Parses the raw bytes as given; execute decrypts the content before it calls valueOf.
        return ReplenishResponseEncrypted.valueOf(responseBytes);
    }

    @Override
    public void execute() {
        mLogUtils.beginLog(ReplenishApi.class.getSimpleName() + ".execute");
        // Read before the try so that every failure report can name the card.
        final String cardId = input.tokenUniqueReference;
        try {
            // A GeneralSecurityException raised while building the request reaches the
            // SDK_CRYPTOGRAPHY_ERROR catch below.
            final String jsonRequest = createApiRequest().buildAsJson();
            mLogUtils.debugLog("Executing " + ApiName.REPLENISH + " API");
            mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);
            HttpResponse httpResponse = mDependency.httpManager.execute(HttpMethod.POST,
                urlEndPoint, jsonRequest, requestHeaders);
            // Three outcomes: a non-success status goes to handleFailedResponse, a success with no
            // content is reported as a communication error, and anything else is decrypted and
            // parsed.
            if (isSuccessResponse(httpResponse)) {
                if (!isEmptyResponse(httpResponse)) {
                    final ReplenishResponseEncrypted response =
                        ReplenishResponseEncrypted.valueOf(decryptResponse(httpResponse.getContent()));
                    // A decrypted reply that reports failure is thrown as LormeLorException, so
                    // the catch below reports it with the CMS-D's own code and description.
                    if (response.isSuccess()) {
                        // The key ids are given by the card manager when it stores them.
                        // The CMS-D sends each key under the DEK; the card reads them under the local DEK.
                        final RMKekEncryptedData encDEK =
                            mDependency.communicationParameters.getEncryptedMobileKeys().getEncryptedDek();
                        // A null credential list still counts as success and delivers an empty key
                        // list.
                        final ArrayList<SingleUseKeyImpl> keys = new ArrayList<>();
                        if (response.getTransactionCredentials() != null) {
                            for (TransactionCredential credential : response.getTransactionCredentials()) {
                                // The IDN goes through getLocalDekEncryptedIdn instead of local(),
                                // and the ATC is copied as given. A GeneralSecurityException on
                                // any credential ends the loop, so none of the keys gathered so
                                // far are delivered and the failure is reported as
                                // SDK_CRYPTOGRAPHY_ERROR.
                                keys.add(new SingleUseKeyImpl(null, null, local(credential.getContactlessUmdSingleUseKey(), encDEK),
                                    local(credential.getDsrpUmdSingleUseKey(), encDEK), local(credential.getContactlessMdSessionKey(), encDEK),
                                    local(credential.getDsrpMdSessionKey(), encDEK), local(credential.getContactlessUmdSessionKey(), encDEK),
                                    local(credential.getDsrpUmdSessionKey(), encDEK),
                                    mDependency.crypto.getLocalDekEncryptedIdn(encDEK, new DekEncryptedData(credential.getIdn())).getEncryptedData(),
                                    credential.getAtc(), null));
                            }
                        }
                        ((LormeLorCommunicator) responseHandler).handleOperationSuccess(new ApiResponseEnvelope(
                            ApiName.REPLENISH, new ReplenishKeysResponse(cardId, requestId, keys)));
                    } else {
                        throw new LormeLorException(response.getErrorDescription(), response.getErrorCode());
                    }
                } else {
                    // A success response with no content is reported without an exception.
                    fail(cardId, "SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.", null);
                }
            } else {
                // Non-success responses are left to the base class, not to fail.
                handleFailedResponse(httpResponse);
            }
        } catch (GeneralSecurityException e) {
            // Covers both the request encryption and the re-encryption of the received keys.
            fail(cardId, "SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.", e);
        } catch (HttpException e) {
            fail(cardId, "SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.", e);
        } catch (LormeLorException e) {
            // Keeps the server's error code and description as given.
            fail(cardId, e.getErrorCode(), e.getMessage(), e);
        } finally {
            // The end log runs on every path, including after fail.
            mLogUtils.endLog(ReplenishApi.class.getSimpleName() + ".execute");
        }
    }

    /** A key under the DEK, moved under the local DEK; an absent key stays absent. */
    private byte[] local(byte[] dekEncrypted, RMKekEncryptedData encDEK) throws GeneralSecurityException {
        // A null key passes through as null, so a credential that lacks a key still yields a key
        // object.
        return dekEncrypted == null ? null
            : mDependency.crypto.exchangeDekForLocalDek(new DekEncryptedData(dekEncrypted), encDEK).getEncryptedData();
    }

    /**
     * Builds the error form of ReplenishKeysResponse with the same request id as the request,
     * attaches the exception (null for an empty body), and hands it to the communicator's failure
     * path with the current retry interval.
     */
    private void fail(String cardId, String errorCode, String errorMessage, Exception e) {
        final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.REPLENISH,
            new ReplenishKeysResponse(cardId, requestId, errorCode, errorMessage));
        responseEnvelope.exception = e;
        ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());
    }
}
