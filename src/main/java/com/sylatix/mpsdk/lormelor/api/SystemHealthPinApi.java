/*
 * Runs one of two server calls, chosen by an integer code fixed at construction: a health check or
 * setting a mobile or wallet PIN. The constructor appends the matching relative path to the
 * inherited endpoint, and execute, createApiRequest and deserializeResponse all branch on the same
 * code. The health call sends a GET with no body and succeeds on any successful, non-empty reply.
 * The PIN call first checks that communication parameters exist. It then builds an encrypted
 * request carrying the new PIN block encrypted under the wallet's DEK, posts it, and decrypts and
 * deserializes the reply. It reports a PinTriesResponse that includes the tries-remaining count
 * when the server supplies one. Other failures become envelopes with an error code and the current
 * retry interval; non-success HTTP replies go to the inherited handleFailedResponse.
 */
package com.sylatix.mpsdk.lormelor.api;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.componentinterface.http.HttpException;
import com.sylatix.mpsdk.componentinterface.http.HttpMethod;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.SetMobilePinRequestEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.SetMobilePinResponseEncrypted;
import com.sylatix.mpsdk.utils.Utils;

import app.remote.ApiResponse;
import app.remote.PinTriesResponse;
import envelope.ApiResponseEnvelope;
import remote.management.request.SetMobilePinRequest;
import remote.management.request.TokenRequest;
import lormelor.LormeLorServices;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.LormeLorCommunicator;
import lormelor.communicator.SessionContext;
import api.ApiName;
import constants.CmsDResult;

import java.security.GeneralSecurityException;

/**
 GetSystemHealth and PinConfig implementation.

 */
public final class SystemHealthPinApi extends LormeLorApi {
	private static final String SET_PIN_RELATIVE_URI = "changeMobilePin";
	private static final String GET_SYSTEM_HEALTH_RELATIVE_URI = "health";
	/**
	 * Operation codes; operation holds one of them for the object's lifetime and picks the branch
	 * in every overridden method.
	 */
	private static final int SYSTEM_HEALTH = 0;
	private static final int PIN_CONFIG = 1;
	private final int operation;

	//set pin or change pin

	public SystemHealthPinApi(final LormeLorServices dependency, final SessionContext sessionContext,
							  final String urlEndPoint, final TokenRequest input, final ApiResponseCallback responseHandler,
							  final int operation) {
		super(dependency, sessionContext, urlEndPoint, input, responseHandler);
		this.operation = operation;
		// Only code 1 selects changeMobilePin; every other value appends health.
		if(operation==PIN_CONFIG){
			this.urlEndPoint = this.urlEndPoint+SET_PIN_RELATIVE_URI;
		}
		else{
			this.urlEndPoint = this.urlEndPoint+GET_SYSTEM_HEALTH_RELATIVE_URI;
		}


	}

	@Override
	public void execute() {
		// Code 0 runs the health check; every other value falls into default and runs the PIN
		// request.
		switch (operation){
			case SYSTEM_HEALTH:{
				mLogUtils.beginLog("GetSystemHealthApi.execute");
				try {
					// don't need to build the request
					final HttpResponse httpResponse = mDependency.httpManager.execute(HttpMethod.GET, urlEndPoint, null, requestHeaders);

					//3) process response
					// if successful build a success response and pass it back
					if (isSuccessResponse(httpResponse)) {
						// A successful status with an empty body still counts as a failure; a
						// non-empty body is accepted without being read.
						if (!isEmptyResponse(httpResponse)) {

							final ApiResponse response =  new ApiResponse(null,requestId);
							final ApiResponseEnvelope responseEnvelope = new ApiResponseEnvelope(ApiName.GET_SYSTEM_HEALTH, response);

							// pass back the successful response
							((LormeLorCommunicator) responseHandler).handleOperationSuccess(responseEnvelope);

						}
						else {
							final ApiResponse response = new ApiResponse(requestId,
									"SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.");
							final ApiResponseEnvelope responseEnvelope =
									new ApiResponseEnvelope(ApiName.GET_SYSTEM_HEALTH, response);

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
				catch (final HttpException e) {
					final ApiResponse response = new ApiResponse(requestId,
							"SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
					final ApiResponseEnvelope responseEnvelope =
							new ApiResponseEnvelope(ApiName.GET_SYSTEM_HEALTH, response);
					responseEnvelope.setCause(e);

					// handle HTTP failures
					((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
							getCurrentRetryInterval());
				}
				catch (final LormeLorException e) {
					// Converts a LormeLorException from the inherited calls above into a failure
					// envelope carrying that exception's code and message.
					final ApiResponse response = new ApiResponse(requestId,
							e.getErrorCode(), e.getMessage());
					final ApiResponseEnvelope responseEnvelope =
							new ApiResponseEnvelope(ApiName.GET_SYSTEM_HEALTH, response);
					responseEnvelope.setCause(e);

					// handle normal failures processing
					((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
							getCurrentRetryInterval());
				}
				finally {
					mLogUtils.endLog("GetSystemHealthApi.execute");
				}
				break;
			}

			default: {
				mLogUtils.beginLog("SetMobilePinApi.execute");

				// The cast happens before any try, so an input of the wrong type throws
				// ClassCastException out of execute rather than producing an envelope.
				final SetMobilePinRequest request = (SetMobilePinRequest) input;
				// A null token reference marks a wallet-level PIN, so every envelope on this path
				// is tagged SET_WALLET_PIN instead of SET_MOBILE_PIN.
				ApiName tp = ApiName.SET_MOBILE_PIN;
				if (request.tokenUniqueReference == null)
					tp = ApiName.SET_WALLET_PIN;


				// check if we have registration data
				if (!mDependency.communicationParameters.hasCommunicationParameters()) {
					mLogUtils.debugLog("Registration data not available ");

					final PinTriesResponse response = new PinTriesResponse(request.tokenUniqueReference, requestId, -1,
							"MOBILE_KEYS_MISSING",
							"MobileKeySetId is missing.");
					final ApiResponseEnvelope responseEnvelope =
							new ApiResponseEnvelope(tp, response);

					// handle normal failures processing
					((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
							getCurrentRetryInterval());
					// Ends execute here, before any request is built or sent.
					return;
				}

				try {
					//1) create API request
					final CmsDApiRequest apiRequest = createApiRequest();
					mLogUtils.debugLog(apiRequest.toString());

					final String jsonRequest = apiRequest.buildAsJson();
					mLogUtils.debugLog("Set pin request JSON =" + jsonRequest);

					mLogUtils.debugLog("Executing " + tp.name() + " api");
					mLogUtils.debugLog("API URL endpoint =" + urlEndPoint);

					//2) build the HTTP request, send to API endpoint and get the response back
					final HttpResponse httpResponse =
							mDependency.httpManager.execute(HttpMethod.POST,
									urlEndPoint, jsonRequest,
									requestHeaders);

					//3) process response: check, decrypt, deserialize
					//include the PIN related data
					if (isSuccessResponse(httpResponse)) {
						if (!isEmptyResponse(httpResponse)) {
							// decrypt CmsD response
							final byte[] decryptedResponseData = decryptResponse(httpResponse.getContent());
							mLogUtils.debugLog(
									"decrypted CmsD response= " + Utils.fromByteArrayToHexString(decryptedResponseData));

							// process CmsD response
							final SetMobilePinResponseEncrypted encryptedResponse =
									(SetMobilePinResponseEncrypted) deserializeResponse(decryptedResponseData);

							mLogUtils.debugLog("Set Mobile Pin Response Encrypted Part JSON = " + encryptedResponse.toString());

							// Two levels of outcome. If isSuccess is false, the server error is
							// rethrown to the LormeLorException catch. If it is true but
							// the result is not "success" (case-insensitive), the current PIN was
							// wrong, and this is reported with the server's tries-remaining count.
							if (encryptedResponse.isSuccess()) {
								if (encryptedResponse.getResult().equalsIgnoreCase(CmsDResult.success.toString()))
								{
									// this.input is the same object as request, so the token
									// reference matches the one used to pick tp; the server's
									// error fields pass through unchanged on success.
									final PinTriesResponse response = new PinTriesResponse(this.input.tokenUniqueReference, requestId,
											encryptedResponse.getMobilePinTriesRemaining(),
											encryptedResponse.getErrorCode(),encryptedResponse.getErrorDescription());
									final ApiResponseEnvelope responseEnvelope =
											new ApiResponseEnvelope(tp, response);

									// pass back the successful response
									((LormeLorCommunicator) responseHandler).handleOperationSuccess(responseEnvelope);

								}
								else {

									// A wrong current PIN is an ordinary failure envelope and
									// keeps the server's tries-remaining count, unlike the catch
									// paths, which report -1.
									final PinTriesResponse response = new PinTriesResponse(this.input.tokenUniqueReference, requestId,
											encryptedResponse.getMobilePinTriesRemaining(),"INCORRECT_MOBILE_PIN", "Incorrect current PIN supplied to set/change PIN request.");
									final ApiResponseEnvelope responseEnvelope =
											new ApiResponseEnvelope(tp, response);

									// handle normal failures processing
									((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
											getCurrentRetryInterval());
								}
							}
							else {
								// let the error handled in the catch next
								throw new LormeLorException(encryptedResponse.getErrorDescription(),
										encryptedResponse.getErrorCode());
							}
						} else {
							// An empty body after a successful status cannot be decrypted, so it
							// is reported as a communication error with tries unknown (-1).
							final PinTriesResponse response = new PinTriesResponse(this.input.tokenUniqueReference, requestId,
									-1,"SDK_COMMUNICATION_ERROR", "CMS-D response data is empty.");
							final ApiResponseEnvelope responseEnvelope =
									new ApiResponseEnvelope(tp, response);

							// handle normal failures processing
							((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
									getCurrentRetryInterval());
						}
					} else {
						// handle normal failures processing
						handleFailedResponse(httpResponse);
					}

				} catch (final GeneralSecurityException e) {
					// Also receives every exception raised while building the request, because
					// createApiRequest rewraps them all as GeneralSecurityException.
					final PinTriesResponse response = new PinTriesResponse(request.tokenUniqueReference, requestId,
							-1,"SDK_CRYPTOGRAPHY_ERROR", "Failed to encrypt request for CMS-D.");
					final ApiResponseEnvelope responseEnvelope =
							new ApiResponseEnvelope(tp, response);
					responseEnvelope.setCause(e);
					// handle encryption failure
					((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
							getCurrentRetryInterval());

				} catch (final HttpException e) {
					final PinTriesResponse response = new PinTriesResponse(request.tokenUniqueReference, requestId,
							-1,"SDK_COMMUNICATION_ERROR", "Failed to execute HTTP request.");
					final ApiResponseEnvelope responseEnvelope =
							new ApiResponseEnvelope(tp, response);
					responseEnvelope.setCause(e);

					// handle HTTP failures
					((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
							getCurrentRetryInterval());

				} catch (final LormeLorException e) {

					// The server error rethrown above lands here, and its envelope reports -1
					// tries rather than any count the server sent.
					final PinTriesResponse response =new PinTriesResponse(request.tokenUniqueReference, requestId,
							-1,e.getErrorCode(), e.getMessage());
					final ApiResponseEnvelope responseEnvelope =
							new ApiResponseEnvelope(tp, response);
					responseEnvelope.setCause(e);
					// handle normal failures processing
					((LormeLorCommunicator) responseHandler).handleOperationFailure(responseEnvelope,
							getCurrentRetryInterval());

				} finally {
					mLogUtils.endLog("SetMobilePinApi.execute");
				}
				break;
			}


		}

	}

	@Override
	public CmsDApiRequest createApiRequest() throws GeneralSecurityException {
		switch (operation) {
			case SYSTEM_HEALTH: {
				// The health GET has no body; execute's health branch never calls this.
				return null;
			}
			default: {
				final String encryptedRequest;
				try {
					mLogUtils.beginLog("SetMobilePinApi createApiRequest ");

					// A fresh task id from the inherited generateTaskId goes into each PIN request
					// alongside requestId.
					final String taskId = generateTaskId();
					final SetMobilePinRequest request = (SetMobilePinRequest) input;

					mDependency.communicationParameters.getEncryptedMobileKeys();

					// The already encrypted new PIN from pinDataProvider becomes a PIN block via
					// the crypto service, using the stored encrypted DEK and the wallet
					// identification data.
					final DekEncryptedData newMobilePinBlock =
							mDependency.crypto.encryptPinBlockWithDek(
									mDependency.communicationParameters.getEncryptedMobileKeys().getEncryptedDek(),
									mDependency.walletIdentificationData,
									request.pinDataProvider.getEncryptedNewPin());

					// build the request protocol part
					final SetMobilePinRequestEncrypted inputEncrypted =
							new SetMobilePinRequestEncrypted(requestId, request.tokenUniqueReference,
									taskId);
					inputEncrypted.setNewMobilePin(newMobilePinBlock);

					mLogUtils.debugLog(inputEncrypted.toString());

					// The protocol part is serialized to JSON and then encrypted; the encrypted
					// string is wrapped by buildCmsDRequest after the try.
					final String jsonRequest = inputEncrypted.buildAsJson();
					mLogUtils.debugLog("Set Pin Request Encrypted Part JSON: " + jsonRequest);

					encryptedRequest = encryptRequest(jsonRequest);
					mLogUtils.endLog("SetMobilePinApi createApiRequest ");

				} catch (Exception e) {
					throw new GeneralSecurityException(e.getMessage());
				}

				// Called outside the try, so exceptions from buildCmsDRequest propagate as they
				// are and are not rewrapped.
				return buildCmsDRequest(encryptedRequest);
			}
		}
	}

	@Override
	public CmsDApiResponseEncrypted deserializeResponse(byte[] responseData) {
		switch (operation) {
			case SYSTEM_HEALTH: {
				// The health check never decrypts a reply, so there is nothing to parse.
				return null;
			}
			default:
				// Every non-health code parses the decrypted bytes as a PIN response; execute
				// casts the result to SetMobilePinResponseEncrypted.
				return SetMobilePinResponseEncrypted.valueOf(responseData);

		}
	}
}
