/*
 * Fetches a token's card profile from the server and turns it into a DigitizedCard handed to the
 * communicator in responseHandler. createApiRequest encrypts an inner payload holding the token
 * reference and request id. execute POSTs it to the provision endpoint and decrypts a non-empty
 * successful reply. If the server reports success, it feeds the card profile, an optional ICC KEK
 * and the encrypted DEK from the communication parameters into DomainProfileBuilder. Every outcome
 * built here is a ProvisionResponse tagged PROVISION that carries the token reference and request
 * id; failures add an error code and go out with the current retry interval, except rejected HTTP
 * replies, which go to handleFailedResponse.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.ProvisionRequestEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.ProvisionResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.output.cardprofile.DomainProfileBuilder;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import lormelor.LormeLorServices;
import remote.management.request.ProvisionRequest;
import app.remote.ProvisionResponse;
import api.ApiName;
import envelope.ApiResponseEnvelope;

import java.security.GeneralSecurityException;

/**
 * Implementation of Provision API: Perform provisioning.
 */
public final class ProvisionApi extends LormeLorApi {

    /**
     * The provision suffix is appended to the base endpoint that the superclass constructor stored
     * in urlEndPoint, so this step must follow super.
     */
    public ProvisionApi(LormeLorServices lormeLorServices,
                        SessionContext sessionContext,
                        String gatewayRequestId,
                        ProvisionRequest request,
                        ApiResponseCallback callback) {
        super(lormeLorServices, sessionContext,
            gatewayRequestId, request, callback);
        urlEndPoint = urlEndPoint + "provision";
    }

    /**
     * Builds the outer request from an inner JSON payload of requestId and tokenUniqueReference,
     * which encryptRequest encrypts and buildCmsDRequest wraps. Encryption errors propagate to
     * execute, and the finally block closes the log scope on every exit.
     */
    @Override
    public CmsDApiRequest createApiRequest() throws GeneralSecurityException {

        mLogUtils.beginLog(ProvisionApi.class.getSimpleName() + ".createApiRequest ");

        try {
            final ProvisionRequest request = (ProvisionRequest) input;

            //populate the encrypted part of the SessionBased Request
            final ProvisionRequestEncrypted sessionBasedRequest = new ProvisionRequestEncrypted(requestId,
                request.tokenUniqueReference);

            mLogUtils.debugLog(sessionBasedRequest.toString());

            final String jsonSessionBasedRequest = sessionBasedRequest.buildAsJson();
            mLogUtils.debugLog("Provision Request Encrypted Part JSON =" + jsonSessionBasedRequest);

            return buildCmsDRequest(encryptRequest(jsonSessionBasedRequest));

        } finally {
            mLogUtils.endLog(ProvisionApi.class.getSimpleName() + ".createApiRequest ");
        }
    }

    /**
     * Returns the provision subtype, typed as the common response, because execute reads its ICC
     * KEK and card profile.
     */
    @Override
    public CmsDApiResponseEncrypted deserializeResponse(byte[] responseBytes) {
        return ProvisionResponseEncrypted.valueOf(responseBytes);
    }

    @Override
    public void execute() {

        mLogUtils.beginLog(ProvisionApi.class.getSimpleName() + ".execute");

        // Read before the try so that each catch block can put the token reference into its
        // ProvisionResponse.
        ProvisionRequest request = ((ProvisionRequest) input);

        try {
            final CmsDApiRequest cmsDApiRequest = createApiRequest();

            // log the request payload
            mLogUtils.debugLog(cmsDApiRequest.toString());

            final String jsonRequest = cmsDApiRequest.buildAsJson();

            mLogUtils.debugLog("Provision Request JSON =" + jsonRequest);

            mLogUtils.debugLog("Executing " + ApiName.PROVISION + " API");
            mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);

            // --- api URL endpoint --- json request
            final HttpResponse httpResponse = mDependency.httpManager.execute(HttpMethod.POST,
                urlEndPoint, jsonRequest, requestHeaders);

            if (isSuccessResponse(httpResponse)) {

                // Decryption happens only for an accepted reply that has a body; an empty body is
                // reported as a communication error further down.
                if (!isEmptyResponse(httpResponse)) {
                    final byte[] decryptedCmsDResponseJson = decryptResponse(httpResponse.getContent());

                    mLogUtils.debugLog("decrypted CmsD response= " + Utils.fromByteArrayToHexString(decryptedCmsDResponseJson));

                    final ProvisionResponseEncrypted cmsDEncryptedApiResponse = ProvisionResponseEncrypted
                        .valueOf(decryptedCmsDResponseJson);

                    mLogUtils.debugLog("Provision Response Encrypted part= " + cmsDEncryptedApiResponse.toString());

                    if (cmsDEncryptedApiResponse.isSuccess()) {

                        // gets the ICC KEK
                        final DekEncryptedData dekEncryptedData;
                        // The ICC KEK is optional. A null, empty or whitespace-only value such as
                        // "  " (which trims to empty) leaves dekEncryptedData null, so
                        // DomainProfileBuilder gets no ICC key; any other value must be hex text
                        // that ByteArray.of can parse.
                        String iccKekHex = cmsDEncryptedApiResponse.getIccKek();
                        if (null != iccKekHex && !iccKekHex.trim().isEmpty()) {
                            // parses the hex-encoded ICC KEK
                            ByteArray iccKekBytes = ByteArray.of(iccKekHex);
                            dekEncryptedData = new DekEncryptedData(iccKekBytes.getBytes());
                        } else {
                            dekEncryptedData = null;
                        }
                        // gets the encDEK
                        final RMKekEncryptedData encDEK =
                            mDependency.communicationParameters.getEncryptedMobileKeys().getEncryptedDek();

                        // builds the card profile
                        DigitizedCard cardProfile = DomainProfileBuilder.build(cmsDEncryptedApiResponse.getCardProfile(),
                            dekEncryptedData,
                            encDEK,
                            mDependency.crypto);

                        // By this point DomainProfileBuilder has combined the server's card
                        // profile, the optional ICC KEK, the crypto service and the encrypted DEK.
                        // The DEK comes from the stored mobile keys in the communication
                        // parameters, not from this response. The resulting card goes out with the
                        // token reference and requestId.
                        final ProvisionResponse provisionResponse =
                            new ProvisionResponse(request.tokenUniqueReference, requestId, cardProfile);
                        final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.PROVISION, provisionResponse);

                        ((LormeLorCommunicator) responseHandler).handleOperationSuccess(
                                responseEnvelope);
                    } else {
                        // A server-side failure is thrown so that it reaches the
                        // LormeLorException catch below, which reports the server's own
                        // code and description.
                        throw new LormeLorException(cmsDEncryptedApiResponse.getErrorDescription(),
                            cmsDEncryptedApiResponse.getErrorCode());
                    }
                } else {

                    // An accepted reply with no body becomes SDK_COMMUNICATION_ERROR; it still
                    // carries the token reference but has no exception attached.
                    final ProvisionResponse provisionResponse =
                        new ProvisionResponse(request.tokenUniqueReference, requestId, "SDK_COMMUNICATION_ERROR",
                            "CMS-D response data is empty.");
                    final ApiResponseEnvelope responseEnvelope =
                        new ApiResponseEnvelope(ApiName.PROVISION, provisionResponse);

                    ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
                            getCurrentRetryInterval());
                }

            } else {
                // A rejected HTTP reply is reported by the base class's shared handling rather
                // than by an envelope built here.
                handleFailedResponse(httpResponse);
            }

        } catch (GeneralSecurityException e) {

            // Handles a GeneralSecurityException thrown inside the try, such as from encryption in
            // createApiRequest, and attaches the cause to the envelope.
            final ProvisionResponse provisionResponse =
                new ProvisionResponse(request.tokenUniqueReference, requestId, "SDK_CRYPTOGRAPHY_ERROR",
                    "Failed to encrypt request for CMS-D.");
            final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.PROVISION, provisionResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } catch (HttpException e) {

            // Handles the HTTP manager failing to carry out the POST, which is distinct from a
            // server status handled above.
            final ProvisionResponse provisionResponse =
                new ProvisionResponse(request.tokenUniqueReference, requestId, "SDK_COMMUNICATION_ERROR",
                    "Failed to execute HTTP request.");
            final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.PROVISION, provisionResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } catch (LormeLorException e) {

            // Carries the server's own error code and description from the throw above, alongside
            // the token reference from the request.
            final ProvisionResponse provisionResponse =
                new ProvisionResponse(request.tokenUniqueReference, requestId, e.getErrorCode(), e.getMessage());
            final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.PROVISION, provisionResponse);
            responseEnvelope.exception = e;

            ((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

        } finally {

            mLogUtils.endLog(ProvisionApi.class.getSimpleName() + ".execute");
        }
    }
}
