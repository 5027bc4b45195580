/*
 * Routes remote-management API requests to a list of communicators, reports every outcome to the
 * SDK event listener, and keeps at most one request parked while a session is being set up. The
 * communicator at index 0 is the default one; it always carries the configured service URL and
 * serves session and health requests. The others serve token work and are picked by idle state and
 * by a token-reference-to-host map. processApiRequest either hands a message to a communicator or
 * fails it at once through operationFailed. The success and failure callbacks update sessionState
 * and feed the parked message back into processApiRequest through processPendingMessageFromQueue.
 */
package prinotra;

import android.melon.com.database.entity.NonEmptyIdPredicate;

import api.ApiName;

import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDSessionData;
import com.sylatix.mpsdk.utils.log.LogUtils;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;

import lormelor.communicator.LormeLorCommunicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

import lormelor.LormeLorServices;
import remote.management.request.RemoteMessage2;
import remote.management.request.TokenRequest;
import app.remote.ApiResponse;
import app.remote.BasicApiResponse;
import app.remote.PinTriesResponse;
import app.remote.ProvisionResponse;
import app.remote.ReplenishKeysResponse;
import app.remote.ReplenishResponse;
import app.remote.TaskStatusResponse;
import envelope.ApiResponseEnvelope;

public final class LormeLorManager implements ResponseHost {

    /**
     * Shared by every method here for begin/end and debug tracing.
     */
    public final LogUtils log = LogUtils.getInstance("REMOTE MANAGEMENT |");

    /**
     * Supplies the service URL read on each request and the eventListener that receives every
     * success and failure callback.
     */
    public final LormeLorServices sdkConfig;
    public final CommunicatorFactory communicatorFactory;
    /**
     * Index 0 holds the default communicator, whose baseUrl tracks the configured URL. Indexes 1
     * and up are skipped by getFirstIdleCommunicator, getCommunicatorForResponseHost and
     * markAllCommunicatorsAsExpired, so only they count as session communicators.
     */
    public final ArrayList<LormeLorCommunicator> communicators;
    /**
     * Set to REQUESTING on a session request, WAITING on its success and NOT_AVAILABLE on its
     * failure; operationFailed reads it before draining the queue.
     */
    public SessionDataState sessionState;
    // token unique reference to preferred communicator response host
    public final HashMap<String, String> tokenToHostMap;
    // message queue holding at most one request that waits for session data
    public final LinkedBlockingDeque<RemoteMessage2> pendingQueue;

    /**
     * The communicator list starts empty; the default communicator is created on the first
     * processApiRequest that has a non-empty URL.
     */
    public LormeLorManager(LormeLorServices sdkConfig) {
        this.sdkConfig = sdkConfig;
        this.communicatorFactory = new CommunicatorFactory(sdkConfig);
        this.communicators = new ArrayList<>();
        this.sessionState = SessionDataState.SESSION_DATA_NOT_AVAILABLE;
        this.tokenToHostMap = new HashMap<>();
        this.pendingQueue = new LinkedBlockingDeque<>(1);
    }

    /**
     * Returns the id from the chosen communicator's createApi, or null when the request is failed
     * synchronously through operationFailed. A caller can get null and also a failure callback
     * during the same call.
     */
    public final String processApiRequest(ApiName api, TokenRequest tokenRequest) {
        log.beginLog("processApiRequest", new Object[0]);

        // Read on every call, so a changed configuration URL reaches the default communicator on
        // the next request.
        String lormeLorUrl = sdkConfig.communicationParameters.getLormeLorServiceUrl();
        log.debugLog("Orchestrator Remote management url = " + lormeLorUrl);
        String requestId = null;
        RemoteMessage2 remoteMessage = new RemoteMessage2(api, tokenRequest);

        // Check that the remote management URL is valid
        if (lormeLorUrl == null || lormeLorUrl.isEmpty()) {
            // Fails before any communicator exists or is touched; the listener gets
            // REGISTRATION_DATA_NOT_AVAILABLE for this api.
            operationFailed(createErrorResponse(remoteMessage, null, "REGISTRATION_DATA_NOT_AVAILABLE",
                    "Invalid Remote Management URL"));
            return null;
        } else {
            // create or update the default communicator
            createOrUpdateDefaultCommunicator(lormeLorUrl);
        }

        // At the moment only one message can be pending in the queue
        // In case the message queue is not empty and the received api requests are other than provision or re-provision,
        // send a Remote Management Busy error message back to the caller.
        if (pendingQueue.size() > 0 && api != ApiName.PROVISION && api != ApiName.RE_PROVISION) {
            // element() cannot throw here because size() was just checked above zero.
            log.debugLog("REMOTE_MANAGEMENT_BUSY " + pendingQueue.element().api.name());
            operationFailed(createErrorResponse(remoteMessage, null, "REMOTE_MANAGEMENT_BUSY",
                    "Remote management is currently busy."));
            return null;
        } else {
            // get the tokenUniqueReference from tokenRequest
            String tur = tokenRequest != null ? tokenRequest.tokenUniqueReference : null;
            log.debugLog("Orchestrator TokenUniqueReference = " + tur);
            // Process the input requests
            log.debugLog("Current API for processing: " + api);
            switch (api) {
                case REQUEST_SESSION:
                    // Marked before createApi so the state reflects the outgoing request;
                    // operationSucceeded or operationFailed moves it on.
                    sessionState = SessionDataState.REQUESTING_SESSION_DATA;
                    // Always use the default communicator for the session request
                    LormeLorCommunicator firstCommunicator = communicators.get(0);
                    requestId = firstCommunicator.createApi(remoteMessage);
                    break;
                case PROVISION:
                case RE_PROVISION:
                    try {
                        // Try to find a communicator that is bound to the tokenUniqueReference
                        LormeLorCommunicator availableCommunicator = pickCommunicatorForExecution(tur);
                        // Null means no session communicator exists; unlike the default branch,
                        // provision is not parked but failed with GENERIC_ERROR.
                        if (availableCommunicator != null) {
                            requestId = availableCommunicator.createApi(remoteMessage);
                            log.debugLog(" requestId = " + requestId);
                        } else {
                            log.errorLog("Something went wrong with the session received with Provision notification");
                            operationFailed(createErrorResponse(remoteMessage, null, "GENERIC_ERROR", "Something went wrong"));
                        }
                    } catch (LormeLorException e) {
                        // A busy preferred or idle communicator arrives here as
                        // REMOTE_MANAGEMENT_BUSY and is reported through the listener.
                        operationFailed(createErrorResponse(remoteMessage, null, e.getErrorCode(), e.getMessage()));
                    }
                    break;
                case GET_SYSTEM_HEALTH:
                    // Health checks need no session, so they go straight to the default
                    // communicator without a lookup.
                    requestId = communicators.get(0).createApi(remoteMessage);
                    break;
                case REPLENISH:
                default:
                    try {
                        // Try to find a communicator that is bound to the tokenUniqueReference
                        LormeLorCommunicator availableCommunicator = pickCommunicatorForExecution(tur);
                        if (availableCommunicator != null) {

                            // Records the binding so later requests for the same reference prefer
                            // this host; an empty reference is never mapped.
                            if (tur != null && !tur.isEmpty()) {
                                tokenToHostMap.put(tur, availableCommunicator.baseUrl);
                                log.debugLog("Updated TUR-HOSt map for tokenUniqueReference =" + tur);
                            }

                            requestId = availableCommunicator.createApi(remoteMessage);
                        } else {
                            // No active session
                            log.debugLog("No active communicator is available");
                            // we have to send the REQUEST_SESSION message and queue the current request message
                            try {
                                // Add the original message in to the queue
                                log.debugLog("Added message to the queue");
                                // Only non-session apis reach this branch, so the parked message
                                // is never itself a REQUEST_SESSION.
                                final ApiName apiForProcessing = ApiName.REQUEST_SESSION;
                                log.debugLog("API for processing:" + apiForProcessing.name());
                                // Create a REQUEST_SESSION message
                                RemoteMessage2 requestSessionMsg = new RemoteMessage2(apiForProcessing);
                                // Always associate with the default communicator
                                LormeLorCommunicator secondAvailableCommunicator = communicators.get(0);
                                // Save the current request to queue
                                pendingQueue.add(remoteMessage);
                                // We have to send a new REQUEST_SESSION message
                                requestId = secondAvailableCommunicator.createApi(requestSessionMsg);
                            } catch (IllegalStateException e) {
                                // Reached when the single queue slot already holds a message; this
                                // request is failed as busy and the parked one stays.
                                log.debugLog("Message Queue already contains a message waiting for session");
                                operationFailed(createErrorResponse(remoteMessage, null, "REMOTE_MANAGEMENT_BUSY",
                                        "Remote management is currently busy."
                                ));
                            }
                        }
                    } catch (LormeLorException e) {
                        // LormeLorException carries its own error code, which is passed through
                        // unchanged to the listener.
                        operationFailed(createErrorResponse(remoteMessage, null, e.getErrorCode(), e.getMessage()));
                    } catch (Exception e) {
                        log.errorLog(e.getMessage());
                    }
                    break;
            }
        }
        // log the requestId
        log.debugLog("Request ID: " + requestId);
        log.endLog("processApiRequest");
        return requestId;
    }

    /**
     * operationSucceeded.
     *
     * @param envelope ApiResponseEnvelope
     */
    public final void operationSucceeded(ApiResponseEnvelope envelope) {
        log.beginLog("operationSucceeded", new Object[0]);

        log.debugLog("API Name = " + envelope.apiName);
        switch (envelope.apiName) {
            case GET_SYSTEM_HEALTH:
                sdkConfig.eventListener.onGetSystemHealthSucceeded();
                break;
            case DELETE:
                BasicApiResponse response = (BasicApiResponse) envelope.apiResponse;
                sdkConfig.eventListener.onDeleteCardSucceeded(response.cardId, response.requestId);
                break;
            case REQUEST_SESSION:
                // Session request accepted but the data has not arrived yet, so a new session
                // communicator is not yet known here.
                sessionState = SessionDataState.WAITING_FOR_SESSION_DATA;
                sdkConfig.eventListener.onRequestSessionSuccess();
                break;
            case SET_MOBILE_PIN:
                PinTriesResponse pinTriesResponse = (PinTriesResponse) envelope.apiResponse;
                sdkConfig.eventListener.onSetCardPinSucceeded(pinTriesResponse.cardId);
                break;
            case CHANGE_MOBILE_PIN:
                // CHANGE_MOBILE_PIN results are carried in ReplenishResponse, the same type
                // createErrorResponse builds for this api.
                ReplenishResponse replenishResponse = (ReplenishResponse) envelope.apiResponse;
                sdkConfig.eventListener.onChangeCardPinSucceeded(replenishResponse.cardId);
                break;
            case PROVISION:
                ProvisionResponse provisionResponse = (ProvisionResponse) envelope.apiResponse;
                sdkConfig.eventListener.onProvisionSucceeded(provisionResponse.digitizedCard, provisionResponse.cardId);
                break;
            case RE_PROVISION:
                ProvisionResponse reProvisionResponse = (ProvisionResponse) envelope.apiResponse;
                sdkConfig.eventListener.onReProvisionSucceeded(reProvisionResponse.digitizedCard, reProvisionResponse.cardId);
                break;
            case REPLENISH:
                ReplenishKeysResponse t = (ReplenishKeysResponse) envelope.apiResponse;
                sdkConfig.eventListener.onReplenishSucceeded(t.cardId, t.requestId, t.singleUseKeys);
                break;
            case SET_WALLET_PIN:
                sdkConfig.eventListener.onSetWalletPinSucceeded();
                break;
            case CHANGE_WALLET_PIN:
                sdkConfig.eventListener.onChangeWalletPinSucceeded();
                break;
            case GET_TASK_STATUS:
                TaskStatusResponse taskStatusResponse = (TaskStatusResponse) envelope.apiResponse;
                sdkConfig.eventListener.onGetTaskStatusSucceeded(taskStatusResponse.taskStatus);
                break;
            default:
                // An api not listed gets no listener callback, but still triggers the queue drain
                // below.
                McbpLoggerInstance.getInstance().d("");
                break;
        }

        // Retrying right after a session request succeeds could find no session communicator yet
        // and would park the message and request a session again. Every other success frees a
        // communicator, so the parked message is retried with no preferred host.
        if (envelope.apiName != ApiName.REQUEST_SESSION) {
            log.debugLog("Processing pending action from message queue");
            // Process pending message from the queue, if it is available
            processPendingMessageFromQueue(null);
        }

        log.endLog("operationSucceeded");
    }

    /**
     * operationFailed.
     *
     * @param envelope ApiResponseEnvelope
     */
    public final void operationFailed(ApiResponseEnvelope envelope) {
        log.beginLog("operationFailed", new Object[0]);

        log.debugLog("API Name = " + envelope.apiName);
        ApiResponse response;
        PinTriesResponse pinTriesResponse;
        ReplenishResponse replenishResponse;
        switch (envelope.apiName) {
            case PROVISION:
            case RE_PROVISION:
                response = (ApiResponse) envelope.apiResponse;
                ProvisionResponse provisionResponse = (ProvisionResponse) response;
                // The cardId passed here is the token unique reference that createErrorResponse
                // stored in the ProvisionResponse.
                sdkConfig.eventListener.onProvisionFailed(provisionResponse.cardId, provisionResponse.errorCode, provisionResponse.errorMessage, (Exception) envelope.exception);

                break;
            case GET_SYSTEM_HEALTH:
                response = (ApiResponse) envelope.apiResponse;
                sdkConfig.eventListener.onGetSystemHealthFailed(response.errorCode, response.errorMessage, (Exception) envelope.exception);
                break;
            case REQUEST_SESSION:
                // Reset before notifying, so a listener that calls back into processApiRequest
                // sees no session in progress.
                sessionState = SessionDataState.SESSION_DATA_NOT_AVAILABLE;
                response = (ApiResponse) envelope.apiResponse;
                sdkConfig.eventListener.onRequestSessionFailed(response.errorCode, response.errorMessage, (Exception) envelope.exception);
                // remove the pending message from the queue
                // and send a failure response for it
                RemoteMessage2 pendingMessage = pendingQueue.poll();
                if (pendingMessage != null) {
                    log.debugLog("Sending failure event for the pending message in the queue");
                    log.debugLog("Message Name: " + pendingMessage.api);
                    // This nested call runs with a non-session api and sessionState NOT_AVAILABLE,
                    // so it notifies the listener and drains nothing further.
                    operationFailed(createErrorResponse(pendingMessage, response.requestId, response.errorCode, response.errorMessage));
                }
                break;
            case REPLENISH:
                response = (ApiResponse) envelope.apiResponse;
                ReplenishKeysResponse replenishKeysResponse = (ReplenishKeysResponse) response;
                sdkConfig.eventListener.onReplenishFailed(replenishKeysResponse.cardId, replenishKeysResponse.requestId, replenishKeysResponse.errorCode, replenishKeysResponse.errorMessage, (Exception) envelope.exception);
                break;
            case SET_MOBILE_PIN:
                response = (ApiResponse) envelope.apiResponse;
                pinTriesResponse = (PinTriesResponse) response;
                sdkConfig.eventListener.onSetCardPinFailed(pinTriesResponse.cardId, pinTriesResponse.pinTriesRemaining, pinTriesResponse.errorCode, pinTriesResponse.errorMessage, (Exception) envelope.exception);
                break;
            case SET_WALLET_PIN:
                response = (ApiResponse) envelope.apiResponse;
                pinTriesResponse = (PinTriesResponse) response;
                sdkConfig.eventListener.onSetWalletPinFailed(pinTriesResponse.pinTriesRemaining, pinTriesResponse.errorCode, pinTriesResponse.errorMessage, (Exception) envelope.exception);
                break;
            case CHANGE_MOBILE_PIN:
                response = (ApiResponse) envelope.apiResponse;
                replenishResponse = (ReplenishResponse) response;
                sdkConfig.eventListener.onChangeCardPinFailed(replenishResponse.cardId, replenishResponse.pinTriesRemaining, replenishResponse.errorCode, replenishResponse.errorMessage, (Exception) envelope.exception);
                break;
            case CHANGE_WALLET_PIN:
                response = (ApiResponse) envelope.apiResponse;
                replenishResponse = (ReplenishResponse) response;
                sdkConfig.eventListener.onChangeWalletPinFailed(replenishResponse.pinTriesRemaining, replenishResponse.errorCode, replenishResponse.errorMessage, (Exception) envelope.exception);
                break;
            case DELETE:
                response = (ApiResponse) envelope.apiResponse;
                BasicApiResponse basicApiResponse = (BasicApiResponse) response;
                sdkConfig.eventListener.onDeleteCardFailed(basicApiResponse.cardId, basicApiResponse.requestId, basicApiResponse.errorCode, basicApiResponse.errorMessage, (Exception) envelope.exception);
                break;
            case GET_TASK_STATUS:
                response = (ApiResponse) envelope.apiResponse;
                TaskStatusResponse taskStatusResponse = (TaskStatusResponse) response;
                sdkConfig.eventListener.onGetTaskStatusFailed(taskStatusResponse.errorCode, taskStatusResponse.errorMessage, (Exception) envelope.exception);
                break;
            default:
                break;
        }

        // process the requests in the queue
        if (envelope.apiName == ApiName.REQUEST_SESSION) {
            // check for idle communicator for sending pending message from the queue
            LormeLorCommunicator availableCommunicator = getFirstIdleCommunicator();
            if (availableCommunicator != null) {
                McbpLoggerInstance.getInstance().d("Processing any pending message from the queue using available idle communicator");
                processPendingMessageFromQueue(null);
            }
        } else if (sessionState == SessionDataState.SESSION_DATA_AVAILABLE) {
            processPendingMessageFromQueue(null);
        }
        log.endLog("operationFailed");
    }

    /**
     * createSdkResponseWithError
     *
     * @param remoteMessage Message
     * @param requestId     String
     * @param errorCode     String
     * @param errorMessage  String
     * @return ApiResponseEnvelope
     */
    public final ApiResponseEnvelope createErrorResponse(RemoteMessage2 remoteMessage, String requestId, String errorCode, String errorMessage) {
        log.beginLog("createSdkResponseWithError", new Object[0]);
        ApiResponse response = null;
        ApiName api = remoteMessage.api;

        log.beginLog(NonEmptyIdPredicate.beginLogAndConcat(log,
                NonEmptyIdPredicate.beginLogAndConcat(log,
                        NonEmptyIdPredicate.beginLogAndConcat(log, "Error Response for API = " + api, new Object[0],
                                "Request ID = ", requestId),
                        new Object[0], "Error Code = ", errorCode),
                new Object[0], "Error Message = ", errorMessage));

        TokenRequest tokenRequest = remoteMessage.request;
        switch (api) {
            case PROVISION:
            case RE_PROVISION:
                response = new ProvisionResponse(tokenRequest.tokenUniqueReference, requestId, errorCode, errorMessage);
                break;
            case REQUEST_SESSION:
            case GET_SYSTEM_HEALTH:
                response = new ApiResponse(requestId, errorCode, errorMessage);
                break;
            case REPLENISH:
                response = new ReplenishKeysResponse(tokenRequest.tokenUniqueReference, requestId, errorCode, errorMessage);
                break;
            case SET_MOBILE_PIN:
            case SET_WALLET_PIN:
                // Locally built PIN errors carry -1 in the tries-remaining slot, and the listener
                // receives that value through onSetCardPinFailed or onSetWalletPinFailed.
                response = new PinTriesResponse(tokenRequest.tokenUniqueReference, requestId, -1, errorCode, errorMessage);
                break;
            case CHANGE_MOBILE_PIN:
            case CHANGE_WALLET_PIN:
                // Both change-PIN apis use ReplenishResponse, matching the casts in
                // operationSucceeded and operationFailed.
                response = new ReplenishResponse(tokenRequest.tokenUniqueReference, requestId, -1, errorCode, errorMessage);
                break;
            case DELETE:
                response = new BasicApiResponse(tokenRequest.tokenUniqueReference, requestId, errorCode, errorMessage);
                break;
            case GET_TASK_STATUS:
                response = new TaskStatusResponse(requestId, errorCode, errorMessage);
                break;
        }
        log.endLog("createSdkResponseWithError");
        return new ApiResponseEnvelope(api, response);
    }

    /**
     * Keeps index 0 as the default communicator. It is created once, and afterwards only its
     * baseUrl changes, so a URL change does not touch session communicators.
     */
    public final void createOrUpdateDefaultCommunicator(String lormeLorUrl) {
        log.beginLog("createOrUpdateDefaultCommunicator", new Object[0]);
        log.debugLog("lormeLorUrl = ".concat(lormeLorUrl));

        // An empty URL leaves the list untouched; processApiRequest already rejects empty URLs
        // before calling this.
        if (!lormeLorUrl.isEmpty()) {
            if (communicators.size() == 0) {
                // Always create a communicator as first element in the list since it will be used for REQUEST_SESSION
                // Create a new communicator with latest base url
                log.debugLog("No active communicator found, creating a default communicator");
                createCommunicator(lormeLorUrl, this, null);
            } else {
                log.debugLog("Updating the default communicator with remote management URL = " + lormeLorUrl);
                // Update the base url of the communicator with remote management url
                communicators.get(0).baseUrl = lormeLorUrl;
            }
        }
        log.endLog("createOrUpdateDefaultCommunicator");
    }

    /**
     * Flags every session communicator at index 1 and up; the default at index 0 is left as it is.
     */
    public final void markAllCommunicatorsAsExpired() {
        String methodName = "markAllCommunicatorsAsExpired";
        for (int i = 0; i < communicators.size(); ++i) {
            if (i == 0) {
                continue;
            }
            LormeLorCommunicator communicator = communicators.get(i);
            communicator.sessionExpired = true;
        }
        log.endLog(methodName, new Object[0]);
    }

    /**
     * Appends to the end of the list, so index 0 stays the default as long as it was created
     * first.
     */
    public final void createCommunicator(String baseUrl, ResponseHost responseHost, CmsDSessionData usageResponse) {
        log.beginLog("createCommunicator", new Object[0]);
        LormeLorCommunicator communicator = new LormeLorCommunicator(sdkConfig, baseUrl, responseHost, usageResponse);
        communicators.add(communicator);
        log.endLog("createCommunicator");
    }

    /**
     * Scans from index 1, so the default communicator is never returned. The first match in list
     * order wins; for example, with two idle active communicators at 1 and 2, index 1 is chosen.
     */
    public final LormeLorCommunicator getFirstIdleCommunicator() {
        log.beginLog("getFirstIdleCommunicator", new Object[0]);
        for (int i = 1; i < communicators.size(); ++i) {
            LormeLorCommunicator communicator = communicators.get(i);
            if ((communicator.checkSessionState() == LormeLorCommunicator.SessionState.ACTIVE) &&
                    (communicator.apiState == LormeLorCommunicator.ApiState.IDLE)) {
                log.debugLog("Found active communicator with IDLE state");
                return communicator;
            }
        }

        log.debugLog("Could not find active communicator");
        log.endLog("getFirstIdleCommunicator");
        return null;
    }

    /**
     * Helper method that removes expired communicators from the list.
     */
    public final void removeExpiredCommunicators() {
        log.beginLog("removeExpiredCommunicators", new Object[0]);
        Iterator<LormeLorCommunicator> communicatorIterator = communicators.iterator();
        while (communicatorIterator.hasNext()) {
            LormeLorCommunicator communicator = communicatorIterator.next();
            if ((communicator.sessionData != null) &&
                    (communicator.checkSessionState() == LormeLorCommunicator.SessionState.EXPIRED)) {
                log.debugLog("Removing expired communicator");
                log.debugLog("Response host: " + communicator.baseUrl);
                communicatorIterator.remove();
            }
        }
        log.endLog("removeExpiredCommunicators");
    }

    /**
     * Scans from index 1, so a host equal to the default URL never matches; the first baseUrl that
     * matches ignoring case is returned.
     */
    public final LormeLorCommunicator getCommunicatorForResponseHost(String host) {
        log.beginLog("getCommunicatorForResponseHost", new Object[0]);
        for (int i = 1; i < communicators.size(); ++i) {
            LormeLorCommunicator temp = communicators.get(i);
            if (temp.baseUrl.equalsIgnoreCase(host)) {
                log.debugLog("Found active communicator for response host = " + host);
                return temp;
            }
        }

        log.debugLog("Could not find active communicator for response host = " + host);
        log.endLog("getCommunicatorForResponseHost");
        return null;
    }

    /**
     * Counts only list size: any communicator beyond index 0 makes this true, whatever its state.
     * For example, a list of one default communicator gives false.
     */
    public final boolean isActiveCommunicatorAvailable() {
        log.beginLog("isActiveCommunicatorAvailable", new Object[0]);
        boolean isActiveCommunicatorAvailable = false;
        // check for the valid number of active communicators, at the least one will be available always
        if (communicators.size() > 1) {
            isActiveCommunicatorAvailable = true;
        }
        log.debugLog("isActiveCommunicatorAvailable = " + isActiveCommunicatorAvailable);
        log.endLog("isActiveCommunicatorAvailable");
        return isActiveCommunicatorAvailable;
    }

    /**
     * Get the communicator which is available for further requests.
     * Expired communicators are removed first. If there is no active communicator, null is returned.
     * Without a tokenUniqueReference the first idle communicator is returned.
     * With a tokenUniqueReference the communicator bound to its preferred response host is used;
     * if there is none, the reference is bound to the first idle communicator.
     *
     * @param tur String
     * @return LormeLorCommunicator
     * @throws LormeLorException if the communicators needed are busy.
     */
    public final LormeLorCommunicator pickCommunicatorForExecution(String tur) throws LormeLorException {
        log.beginLog("pickCommunicatorForExecution", new Object[0]);
        LormeLorCommunicator availableCommunicator = null;

        try {
            // remove the expired communicator
            removeExpiredCommunicators();
            // check if at least one active communicator is available
            if (isActiveCommunicatorAvailable()) {
                // get the first available idle communicator
                availableCommunicator = getFirstIdleCommunicator();

                // if a tokenUniqueReference is given
                if ((tur != null) && (!tur.isEmpty())) {
                    // check if tur to response host map contains an entry for the given tur
                    if ((!tokenToHostMap.isEmpty()) && (tokenToHostMap.get(tur) != null)) {
                        // Get the communicator based on the response host
                        String preferredHost = tokenToHostMap.get(tur);
                        log.debugLog("Preferred Response Host = " + preferredHost);
                        // get the communicator
                        LormeLorCommunicator communicator = getCommunicatorForResponseHost(preferredHost);
                        // Trace: the reference is mapped to host A, and the communicator for A is
                        // IDLE, so A is used even if another communicator comes first in the list.
                        if (communicator != null && communicator.apiState == LormeLorCommunicator.ApiState.IDLE) {
                            availableCommunicator = communicator;
                        } else {
                            if (communicator != null) {
                                // Communicator is present but not in IDLE state
                                // Return error message saying REMOTE_MANAGEMENT_BUSY
                                McbpLoggerInstance.getInstance().e("The preferred communicator is busy");
                                // The reference stays bound to its busy host rather than moving to
                                // another idle communicator.
                                throw new LormeLorException("Remote management is currently busy.",
                                        "REMOTE_MANAGEMENT_BUSY");
                            }
                            // Communicator for response host is not present,
                            // this means most likely that the associated session is expired
                            log.debugLog("Communicator not found for response host: " + preferredHost);
                            // If one of the active communicators is idle we assign it to the incoming tur.
                            if (availableCommunicator != null) {
                                // The old host's communicator is gone, so the reference is rebound
                                // to the first idle one and the map entry is overwritten.
                                tokenToHostMap.put(tur, availableCommunicator.baseUrl);
                                log.debugLog("Updated TUR-HOST map");
                                log.debugLog("TUR = " + tur);
                                log.debugLog("Response Host = " + availableCommunicator.baseUrl);
                            } else {
                                log.debugLog("All the active communicators are busy");
                                throw new LormeLorException("Remote management is currently busy.",
                                        "REMOTE_MANAGEMENT_BUSY");
                            }
                        }
                    } else {
                        log.debugLog("No entry available in TUR -> Preferred Host map for TUR " + tur);
                        // No preferred entry available,
                        // If one of the active communicators is idle we assign it to the incoming tur.
                        if (availableCommunicator != null) {
                            // First use of this reference binds it to the first idle communicator
                            // for later requests.
                            tokenToHostMap.put(tur, availableCommunicator.baseUrl);
                            log.debugLog("Updated TUR-HOST map");
                            log.debugLog("TUR = " + tur);
                            log.debugLog("Response Host = " + availableCommunicator.baseUrl);
                        } else {
                            McbpLoggerInstance.getInstance().e("All the active communicators are busy");
                            throw new LormeLorException("Remote management is currently busy.",
                                    "REMOTE_MANAGEMENT_BUSY");
                        }
                    }
                } else {
                    // Without a reference there is no binding to honour, so any idle communicator
                    // works and none idle means busy.
                    if (availableCommunicator == null) {
                        // send error message Busy message.
                        log.debugLog("All the active communicators are busy");
                        throw new LormeLorException("Remote management is currently busy.",
                                "REMOTE_MANAGEMENT_BUSY");
                    }
                }
            } else {
                McbpLoggerInstance.getInstance().d("No active communicator found");
            }
        } finally {
            // Runs on the throw paths too, so the trace is always closed.
            log.endLog("pickCommunicatorForExecution");
        }
        return availableCommunicator;
    }

    /**
     * processPendingMessageFromQueue
     *
     * @param host String
     */
    public final void processPendingMessageFromQueue(final String host) {
        log.beginLog("processPendingMessageFromQueue", new Object[0]);
        RemoteMessage2 message;
        // Process the pending message from the queue, if there is one
        message = pendingQueue.poll();

        if (message != null) {
            log.debugLog("Processing pending message from the queue");
            ApiName api = message.api;
            log.debugLog("Message :" + api);
            TokenRequest tokenRequest = message.request;
            String tur = tokenRequest != null ? tokenRequest.tokenUniqueReference : null;
            if (tur != null && !tur.isEmpty() && host != null && !host.isEmpty()) {
                tokenToHostMap.put(tur, host);
                log.debugLog("Updated TUR-HOST map");
                log.debugLog("TokenUniqueReference :" + tur);
                log.debugLog("Response Host :" + host);
            }
            // The outcome is reported through the callbacks and any request id is dropped, because
            // no caller is waiting on this call.
            processApiRequest(api, tokenRequest);
        }
        log.endLog("processPendingMessageFromQueue");
    }
}
