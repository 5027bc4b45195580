/*
 * Sends a re-provision request for one token to the CMS-D provision endpoint and reports the
 * outcome to the response handler. execute builds the encrypted request through createApiRequest,
 * announces the start, posts the JSON, then decrypts and parses the reply; a successful reply
 * becomes a DigitizedCard built from the card profile and keys. Empty bodies, failed API statuses,
 * cryptography errors and HTTP errors end in handleOperationFailure with the current retry
 * interval instead of a thrown exception, while a non-success HTTP status goes to
 * handleFailedResponse.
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


import app.remote.ProvisionResponse;

import envelope.ApiResponseEnvelope;

import remote.management.request.ProvisionRequest;

import lormelor.LormeLorServices;

import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;

import api.ApiName;

import java.security.GeneralSecurityException;

/**
 * Re-provisions a digitized card through the CMS-D provision endpoint.
 */
public final class ReProvisionApi extends LormeLorApi {

  private static final String API_ENDPOINT = "provision";

  public ReProvisionApi(LormeLorServices dependency, SessionContext sessionContext,
                        String requestId, ProvisionRequest input,
                        ApiResponseCallback responseHandler) {
    super(dependency, sessionContext, requestId, input, responseHandler);

    // Runs after super so it extends the base URL the parent set; the endpoint name is appended
    // with no separator, so the base must already end where "provision" can follow directly.
    urlEndPoint = urlEndPoint + API_ENDPOINT;
  }

  @Override
  public final CmsDApiRequest createApiRequest() throws GeneralSecurityException {
    mLogUtils.beginLog("ReProvisionApi.createApiRequest ");

    try {

      // The parent holds input under a looser type; anything other than a ProvisionRequest fails
      // here with a ClassCastException.
      final ProvisionRequest input = (ProvisionRequest) this.input;

      // Only the request id and the token unique reference make up the payload, which is
      // serialized to JSON, encrypted, and then wrapped in the CMS-D request body.
      final ProvisionRequestEncrypted reProvisionRequestEncrypted =
          new ProvisionRequestEncrypted(requestId, input.tokenUniqueReference);

      mLogUtils.debugLog(reProvisionRequestEncrypted.toString());

      String reProvisionRequestEncryptedJson = reProvisionRequestEncrypted.buildAsJson();

      mLogUtils.debugLog("Re-Provision Request Encrypted Part JSON ="
          + reProvisionRequestEncryptedJson);

      // Encrypt the re-provision request
      String encryptedRequestData = encryptRequest(reProvisionRequestEncryptedJson);

      mLogUtils.endLog("ReProvisionApi.createApiRequest ");

      // Build CMS-D API request body
      return buildCmsDRequest(encryptedRequestData);

    } finally {
      mLogUtils.endLog("ReplenishApi.createApiRequest");
    }

  }

  @Override
  public final CmsDApiResponseEncrypted deserializeResponse(byte[] decryptedResponseData) {
    // Parses bytes that are already decrypted; execute calls ProvisionResponseEncrypted.valueOf
    // itself on the same kind of data.
    return ProvisionResponseEncrypted.valueOf(decryptedResponseData);
  }

  @Override
  public final void execute() {

    mLogUtils.beginLog("ReProvisionApi.execute");
    final ApiName apiName = ApiName.RE_PROVISION;
    // Read before the try so every catch block can put the token reference into its failure
    // response.
    final ProvisionRequest input = (ProvisionRequest) this.input;

    try {

      final CmsDApiRequest request = createApiRequest();
      mLogUtils.debugLog(request.toString());

      // send progress update
      ProvisionResponse response = new ProvisionResponse(input.tokenUniqueReference, requestId,
          null, null);
      // The started notice carries the token and request id with a null error code and
      // description. It is sent only after the request has been built and encrypted, so a
      // cryptography failure in createApiRequest skips it.
      ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(apiName, response);
      ((LormeLorCommunicator) responseHandler).notifyOperationStarted(responseEnvelope);

      final String jsonData = request.buildAsJson();
      mLogUtils.debugLog("ReProvision Request JSON =" + jsonData);

      mLogUtils.debugLog("Executing " + apiName + " API");
      mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);

      // The headers come from the parent and the URL from the constructor; an HttpException here
      // skips all response handling and lands in the HttpException catch.
      final HttpResponse httpResponse = mDependency.httpManager
          .execute(HttpMethod.POST, urlEndPoint, jsonData, requestHeaders);

      // There are three outcomes: a non-success status goes to handleFailedResponse, a success
      // with no body is reported as a communication failure, and a success with a body is
      // decrypted and checked for its own API status.
      if (isSuccessResponse(httpResponse)) {

        if (!isEmptyResponse(httpResponse)) {

          // Decrypt response data
          final byte[] decryptedResponse = decryptResponse(httpResponse.getContent());

          // Deserialize response
          final ProvisionResponseEncrypted reProvisionResponseEncrypted =
              ProvisionResponseEncrypted.valueOf(decryptedResponse);

          // Check API status
          if (reProvisionResponseEncrypted.isSuccess()) {

            // Extract response data
            DekEncryptedData dekEncryptedData = null;
            // The ICC KEK is optional: null or whitespace-only leaves dekEncryptedData null, and
            // that null is passed on to the profile builder.
            final String iccKek = reProvisionResponseEncrypted.getIccKek();
            if (iccKek != null && !iccKek.trim().isEmpty()) {
              dekEncryptedData = new DekEncryptedData(ByteArray.of(iccKek).getBytes());
            }
            // The RMKek-encrypted DEK comes from the stored communication parameters rather than
            // from this response.
            final RMKekEncryptedData encryptedDek = mDependency.communicationParameters
                .getEncryptedMobileKeys().getEncryptedDek();

            // Build cardData object
            final DigitizedCard cardData = DomainProfileBuilder
                .build(reProvisionResponseEncrypted.getCardProfile(), dekEncryptedData, encryptedDek,
                    mDependency.crypto);

            // Send success response
            response = new ProvisionResponse(input.tokenUniqueReference, requestId, cardData);
            // Reuses the response variable, replacing the started notice with one that carries the
            // card data.
            responseEnvelope = new ApiResponseEnvelope(apiName, response);
            ((LormeLorCommunicator) responseHandler)
                .handleOperationSuccess(responseEnvelope);

          } else {

            // This is thrown inside the try, so the LormeLorException branch reports the
            // server's error code and description.
            throw new LormeLorException(reProvisionResponseEncrypted.getErrorDescription(),
                reProvisionResponseEncrypted.getErrorCode());
          }

        } else {

          // API call just returned status code, no data was returned
          response = new ProvisionResponse(input.tokenUniqueReference, requestId,
              "SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.");
          // A success status with no body is still a failure for the caller, so it is reported
          // with the current retry interval to allow a retry.
          responseEnvelope = new ApiResponseEnvelope(apiName, response);
          ((LormeLorCommunicator) responseHandler)
              .handleOperationFailure(responseEnvelope, getCurrentRetryInterval());
        }

      } else {
        // a failed response was received
        handleFailedResponse(httpResponse);

      }

    } catch (GeneralSecurityException e) {
      // notify about the cryptography failure
      final ProvisionResponse response = new ProvisionResponse(input.tokenUniqueReference,
          requestId, "SDK_CRYPTOGRAPHY_ERROR", "Failed to decrypt CMS-D response.");
      final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(apiName, response);
      // Any GeneralSecurityException ends here with SDK_CRYPTOGRAPHY_ERROR and the cause attached,
      // whether it came from building the request in createApiRequest or from decryptResponse.
      responseEnvelope.exception = e;
      ((LormeLorCommunicator) responseHandler)
          .handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

    } catch (HttpException e) {
      // could not get response, notify about the communication failure
      final ProvisionResponse response = new ProvisionResponse(input.tokenUniqueReference,
          requestId, "SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
      final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(apiName, response);
      responseEnvelope.exception = e;
      ((LormeLorCommunicator) responseHandler)
          .handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

    } catch (LormeLorException e) {
      // failed API status, notify about the failure
      final ProvisionResponse response = new ProvisionResponse(input.tokenUniqueReference,
          requestId, e.getErrorCode(), e.getMessage());
      final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(apiName, response);
      // Carries the server's error code and description, as thrown from the failed-status branch
      // above, with the exception attached.
      responseEnvelope.exception = e;
      ((LormeLorCommunicator) responseHandler)
          .handleOperationFailure(responseEnvelope, getCurrentRetryInterval());

    } finally {
      mLogUtils.endLog("ReProvisionApi.execute");
    }

  }

}
