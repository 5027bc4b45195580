/*
 * Runs one of two server calls, chosen by an integer code fixed at construction: deleting a card
 * token or requesting a session. The constructor appends the matching relative path to the
 * inherited endpoint, and execute dispatches on the same code. Each path builds a request through
 * createApiRequest, posts its JSON with the shared http manager and reports the result to the
 * response handler, cast to LormeLorCommunicator, as a success or failure envelope. Non-success
 * HTTP replies go to the inherited handleFailedResponse. The delete path encrypts its payload,
 * then decrypts and deserializes the reply before checking the server's own success flag. The
 * session path sends plain identifiers and never reads the reply body.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.DeleteCardRequestEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.RequestSessionRequest;
import com.sylatix.mpsdk.utils.Utils;

import app.remote.ApiResponse;
import app.remote.BasicApiResponse;
import envelope.ApiResponseEnvelope;
import remote.management.request.DeleteCardRequest;
import remote.management.request.TokenRequest;
import lormelor.LormeLorServices;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import api.ApiName;

import java.security.GeneralSecurityException;

/**
 Delete Card and Request Session API implementation.

 */
public final class DeleteCardSessionApi extends LormeLorApi {
	private static final String DELETE_RELATIVE_URI = "delete";
	private static final String REQUEST_SESSION_RELATIVE_URI = "requestSession";
	/**
	 * Operation codes compared against the constructor's operation argument.
	 */
	private static final int DELETE_CARD = 0;
	private static final int REQUEST_SESSION=1;

	/**
	 * Set once in the constructor and read by execute, createApiRequest and deserializeResponse to
	 * pick their branch.
	 */
	private final int operation;

	public DeleteCardSessionApi(final LormeLorServices dependency, final SessionContext sessionContext,
			final String urlEndPoint, final TokenRequest input, final ApiResponseCallback responseHandler,
			final int operation) {
		super(dependency, sessionContext, urlEndPoint, input, responseHandler);
		this.operation = operation;
		// Only code 1 selects the requestSession path; every other value, 0 included, appends
		// delete.
		if(operation==REQUEST_SESSION){
			this.urlEndPoint += REQUEST_SESSION_RELATIVE_URI;
		}
		else{
			this.urlEndPoint += DELETE_RELATIVE_URI;
		}
	}

	/**
	 <p>
	 Executes the selected operation: builds the request, executes the http call, processes the response and
	 passes it to the response handler.
	 */
	@Override
	public void execute() {
		// Code 0 runs the card deletion below; any other value falls into default and runs the
		// session request.
		switch (operation){
		default:
			executeRequestSession();
			break;
		case DELETE_CARD:
			mLogUtils.beginLog("DeleteCardApi.execute");
			// The cast sits outside the try, so a non-DeleteCardRequest input throws
			// ClassCastException to the caller instead of producing a failure envelope.
			final DeleteCardRequest request = (DeleteCardRequest) input;

			try {

				//1) create API request
				final CmsDApiRequest apiRequest = createApiRequest();
				// createApiRequest runs first and encrypts the payload, so a crypto failure jumps
				// to the GeneralSecurityException catch before any HTTP call.
				final String jsonRequest = apiRequest.buildAsJson();
				mLogUtils.debugLog("Delete Card Request JSON =" + apiRequest.toString());

				//2) build HTTP request, execute, get response
				mLogUtils.debugLog("Executing " + ApiName.DELETE + " api");
				mLogUtils.debugLog("API urlEndpoint=" + urlEndPoint);
				final HttpResponse httpResponse =
						mDependency.httpManager.execute(HttpMethod.POST, urlEndPoint, jsonRequest, requestHeaders);

				//3) process response: check, decrypt, deserialize
				if (isSuccessResponse(httpResponse)) {
					// A successful status with an empty body is still a failure, since there is
					// nothing to decrypt; it is reported directly with SDK_COMMUNICATION_ERROR.
					if (!isEmptyResponse(httpResponse)) {
						// decrypt CmsD response
						final byte[] decryptedResponseData = decryptResponse(httpResponse.getContent());
						mLogUtils.debugLog(
								"decrypted CmsD response= " + Utils.fromByteArrayToHexString(decryptedResponseData));

						// process CmsD response
						final CmsDApiResponseEncrypted encryptedResponse =
								deserializeResponse(decryptedResponseData);
						mLogUtils.debugLog("Delete Card Response Encrypted Part =" + encryptedResponse.toString());

						// A failure reported inside the decrypted payload is rethrown so the
						// LormeLorException catch builds the envelope with the server's
						// error code and description.
						if (encryptedResponse.isSuccess()) {
							// A successful delete returns only the token reference and this call's
							// requestId; the decrypted payload carries nothing further into the
							// result.
							final BasicApiResponse response = new BasicApiResponse(request.tokenUniqueReference,
									requestId);
							final ApiResponseEnvelope responseEnvelope =
									new ApiResponseEnvelope(ApiName.DELETE, response);

							// send the success response
							((LormeLorCommunicator) responseHandler).handleOperationSuccess(responseEnvelope);
						}
						else
						{
							// let the error handled in the catch next
							throw new LormeLorException(encryptedResponse.getErrorDescription(),
									encryptedResponse.getErrorCode());
						}
					}
					else {
						final BasicApiResponse response = new BasicApiResponse(request.tokenUniqueReference, requestId,
								"SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.");
						final ApiResponseEnvelope responseEnvelope =
								new ApiResponseEnvelope(ApiName.DELETE, response);

						// handle normal failures processing
						((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
								getCurrentRetryInterval());
					}
				}
				else {
					// handle normal failures processing
					handleFailedResponse(httpResponse);
				}
			}
			catch (final GeneralSecurityException e) {
				// Covers crypto errors from request encryption in createApiRequest as well as from
				// decryptResponse.
				final BasicApiResponse response = new BasicApiResponse(request.tokenUniqueReference, requestId,
						"SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.");
				final ApiResponseEnvelope responseEnvelope =
						new ApiResponseEnvelope(ApiName.DELETE, response);
				responseEnvelope.setCause(e);

				// handle encryption failure
				((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
						getCurrentRetryInterval());
			}
			catch (final HttpException e) {
				final BasicApiResponse response = new BasicApiResponse(request.tokenUniqueReference, requestId,
						"SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
				final ApiResponseEnvelope responseEnvelope =
						new ApiResponseEnvelope(ApiName.DELETE, response);
				responseEnvelope.setCause(e);

				// handle HTTP failures
				((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
						getCurrentRetryInterval());
			}
			catch (final LormeLorException e) {
				// Receives both exceptions raised by inherited calls and the server-reported error
				// rethrown above, so the envelope carries whatever code and message the exception
				// holds.
				final BasicApiResponse response = new BasicApiResponse(request.tokenUniqueReference, requestId,
						e.getErrorCode(), e.getMessage());
				final ApiResponseEnvelope responseEnvelope =
						new ApiResponseEnvelope(ApiName.DELETE, response);
				responseEnvelope.setCause(e);

				// handle normal failures processing
				((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
						getCurrentRetryInterval());
			}
			finally {
				// Runs on every path, including after a failure envelope has been sent.
				mLogUtils.endLog("DeleteCardApi.execute");
			}
		}
	}

	/**
	 <p>
	 Creation of the REST API request in the format expected by CMS-D; the delete card request is encrypted.
	 */
	@Override
	public CmsDApiRequest createApiRequest() throws GeneralSecurityException {
		switch (operation){
			default:
				// The session request is sent unencrypted: it carries the mobile key set id and
				// the two wallet identifiers, each turned into a String with new String.
				mLogUtils.beginLog("ReProvisionApi.createApiRequest ");
				try {

					// Assumes communication parameters exist; executeRequestSession checks
					// hasCommunicationParameters before calling this.
					final String wspc = mDependency.communicationParameters.getEncryptedMobileKeys().getKeySetId();
					final String ppid = new String(mDependency.walletIdentificationData.getPaymentAppProviderId());
					final String paid = new String(mDependency.walletIdentificationData.getPaymentAppInstanceId());
					return new RequestSessionRequest(wspc, ppid, paid);
				}
				finally {
					mLogUtils.endLog("RequestSessionApi.createApiRequest");
				}

			case DELETE_CARD:
				mLogUtils.beginLog("DeleteCardApi createApiRequest ");
				try {

					// build the request protocol part before encryption
					final DeleteCardRequest request = (DeleteCardRequest) input;
					final DeleteCardRequestEncrypted encryptedRequest = new DeleteCardRequestEncrypted(requestId,
							request.tokenUniqueReference, request.transactionCredentialsStatus);
					mLogUtils.debugLog(encryptedRequest.toString());

					final String jsonRequest = encryptedRequest.buildAsJson();
					mLogUtils.debugLog("Delete card Request Encrypted part JSON " + jsonRequest);
					return
							buildCmsDRequest(encryptRequest(jsonRequest));

				}
				finally {
					mLogUtils.endLog("DeleteCardApi createApiRequest ");
				}

		}
	}

	/**
	 <p>
	 Processes and create CMS-D response from the binary data.
	 */
	@Override
	public CmsDApiResponseEncrypted deserializeResponse(final byte[] responseData) {
		// Only deletion yields a parsed response; the session path returns null but never calls
		// this method, and any code other than 0 or 1 also gets null.
		switch (operation){
			case REQUEST_SESSION:
				return null;
			case DELETE_CARD:
				return CmsDApiResponseEncrypted.valueOf(responseData);

		}
		return null;
	}

	private void executeRequestSession(){
		mLogUtils.beginLog("RequestSessionApi.execute");
		// Without stored keys the request cannot be built, so the failure is reported at once and
		// no HTTP call is made.
		if (!mDependency.communicationParameters.hasCommunicationParameters()) {
			mLogUtils.errorLog("Registration data not available");
			// The token reference is null because a session request is not tied to one card.
			final ApiResponse response = new ApiResponse(null, requestId,
					"SDK_CRYPTOGRAPHY_ERROR", "Communication parameters are missing.");
			final ApiResponseEnvelope responseEnvelope =
					new ApiResponseEnvelope(ApiName.REQUEST_SESSION, response);

			// handle normal failures processing
			((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
					getCurrentRetryInterval());
		} else {
			try {
				//1) create API request
				final CmsDApiRequest apiRequest = createApiRequest();
				mLogUtils.debugLog(apiRequest.toString());
				final String jsonRequest = apiRequest.buildAsJson();
				mLogUtils.debugLog("Request session Request JSON =" + jsonRequest);

				mLogUtils.debugLog("Executing " + ApiName.REQUEST_SESSION + " API");
				mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);

				//2) build HTTP request, execute, get response
				final HttpResponse httpResponse =
						mDependency.httpManager.execute(HttpMethod.POST,
								urlEndPoint, jsonRequest,
								requestHeaders);
				// The null check only chooses the log line; the response, null or not, is still
				// passed to isSuccessResponse.
				if (httpResponse != null) {
					mLogUtils.debugLog("HTTP response code: " + httpResponse.getResponseCode());
				} else {
					mLogUtils.debugLog("HTTP response NULL");
				}

				//3) process response
				// if successful build a success response and pass it back
				if (isSuccessResponse(httpResponse)) {
					// Success is decided by the HTTP response alone; its content is neither
					// decrypted nor parsed.
					final ApiResponse response = new ApiResponse(null,requestId);

					final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.REQUEST_SESSION, response);

					// pass back the successful response
					((LormeLorCommunicator) responseHandler).handleOperationSuccess(responseEnvelope);

				}
				else {
					// handle normal failures processing
					handleFailedResponse(httpResponse);
				}

			}
			catch (final GeneralSecurityException e) {
				// This constructor form takes no token reference, unlike the envelope built for
				// missing parameters above.
				final ApiResponse response= new ApiResponse(requestId,
						"SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.");
				final ApiResponseEnvelope responseEnvelope =
						new ApiResponseEnvelope(ApiName.REQUEST_SESSION, response);
				responseEnvelope.setCause(e);

				// handle encryption failure
				((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
						getCurrentRetryInterval());
			}
			catch (final HttpException e) {
				final ApiResponse response = new ApiResponse(requestId,
						"SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
				final ApiResponseEnvelope responseEnvelope =
						new ApiResponseEnvelope(ApiName.REQUEST_SESSION, response);
				responseEnvelope.setCause(e);

				// handle HTTP failures
				((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
						getCurrentRetryInterval());
			}
			catch (final LormeLorException e) {

				// Maps a LormeLorException from the inherited calls above to a failure envelope
				// carrying its own code and message.
				final ApiResponse response= new ApiResponse(requestId,
						e.getErrorCode(), e.getMessage());
				final ApiResponseEnvelope responseEnvelope =
						new ApiResponseEnvelope(ApiName.REQUEST_SESSION, response);
				responseEnvelope.setCause(e);

				// handle normal failures processing
				((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
						getCurrentRetryInterval());
			}
			finally {
				mLogUtils.endLog("RequestSessionApi.execute");
			}
		}


	}

}
