/*
 * Runs remote card-management calls one at a time and reports each final outcome to a
 * LormeLorManager. createApi builds the API object for a RemoteMessage2 request and posts it to a
 * new HandlerThread. The API then reports back through handleOperationSuccess,
 * handleOperationFailure or notifyOperationStarted. Failures with RETRY_APPLICABLE are retried on
 * the schedule from the retry parameters until the count runs out, and SESSION_EXPIRED marks the
 * communicator expired. Provision and re-provision results wait in pendingResult and resultStatus
 * until a follow-up notify-result call finishes, and are passed on only then. The callbacks share
 * currentApi, currentRequest, apiRetryTracker and retryThread, which describe a single API in
 * flight.
 */
package lormelor.communicator;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.sylatix.mpsdk.componentinterface.lormelor.CommunicationRetryParametersProvider;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.ReplenishApi;
import com.sylatix.mpsdk.lormelor.api.ChangeMobilePinApi;
import com.sylatix.mpsdk.lormelor.api.LormeLorApi;
import com.sylatix.mpsdk.lormelor.api.DeleteCardSessionApi;
import com.sylatix.mpsdk.lormelor.api.SystemHealthPinApi;
import com.sylatix.mpsdk.lormelor.api.GetTaskStatusApi;
import com.sylatix.mpsdk.lormelor.api.NotifyProvisionApi;
import com.sylatix.mpsdk.lormelor.api.ProvisionApi;
import com.sylatix.mpsdk.lormelor.api.ReProvisionApi;
import com.sylatix.mpsdk.lormelor.api.json.CmsDSessionData;
import com.sylatix.mpsdk.utils.TimeUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;

import envelope.ApiResponseEnvelope;
import image.cache.CacheKeyGenerator;
import prinotra.LormeLorManager;
import prinotra.ResponseHost;
import api.ApiName;
import model.ResultStatus;
import lormelor.LormeLorServices;
import remote.management.request.ChangeMobilePinRequest;
import remote.management.request.DeleteCardRequest;
import remote.management.request.GetTaskStatusRequest;
import remote.management.request.NotifyProvisionRequest;
import remote.management.request.ProvisionRequest;
import remote.management.request.RemoteMessage2;
import remote.management.request.ReplenishRequest;
import remote.management.request.SetMobilePinRequest;
import remote.management.request.TokenRequest;
import app.remote.ApiResponse;
import app.remote.ReplenishResponse;

/**
 * Drives the current remote management API. It builds the API from a RemoteMessage2, runs it on a
 * HandlerThread, and retries it on RETRY_APPLICABLE. It then reports the outcome to the
 * LormeLorManager. A provision or re-provision outcome is reported only after a
 * notify-result call for it has finished.
 */
public final class LormeLorCommunicator implements ApiResponseCallback {

    public final LogUtils log = LogUtils.getInstance("REMOTE MANAGEMENT |");
    public final LormeLorServices serviceDependencies;
    public final ResponseHost responseListener;
    public final CacheKeyGenerator apiFactory;
    /**
     * Combined with the session data to build each new SessionContext, both in the constructor and
     * in setSessionData.
     */
    public String baseUrl;
    public CmsDSessionData sessionData;
    /**
     * Shared with apiFactory; setSessionData replaces it and hands the new one to the factory, so
     * APIs created afterwards use it.
     */
    public SessionContext session;
    /**
     * Set to BUSY by createApi and back to IDLE when a final outcome is reported or a session
     * expiry ends the call.
     */
    public ApiState apiState;
    /**
     * The API last created; a retry of any call other than REQUEST_SESSION re-executes this same
     * object.
     */
    public LormeLorApi currentApi;
    public RemoteMessage2 currentRequest;
    /**
     * Counts retries of the current call, where -1 means none yet: the first RETRY_APPLICABLE
     * failure brings it to 0, which indexes the first retry interval.
     */
    public int apiRetryTracker;
    /**
     * SUCCESS or ERROR for the provision outcome that is waiting on its notify call; cleared once
     * that notify call succeeds.
     */
    public ResultStatus resultStatus;
    /**
     * The provision or re-provision response held back until the notify-result call ends; it is
     * what the manager receives at that point.
     */
    public ApiResponseEnvelope pendingResult;
    /**
     * Thread of the most recent executeApiDelayed or session-retry post; the success and failure
     * handlers quit it if it is still alive.
     */
    public HandlerThread retryThread;
    /**
     * Set by a SESSION_EXPIRED failure; while true, checkSessionState reports EXPIRED without
     * looking at the session data.
     */
    public boolean sessionExpired;

    /**
     * Starts IDLE with no retries counted; the factory receives the services and the session built
     * from baseUrl and sessionData.
     */
    public LormeLorCommunicator(final LormeLorServices provider, final String baseUrl, final ResponseHost responseListener, final CmsDSessionData sessionData) {
        this.serviceDependencies = provider;
        this.baseUrl = baseUrl;
        this.responseListener = responseListener;
        this.sessionData = sessionData;
        apiState = ApiState.IDLE;
        this.session = new SessionContext(baseUrl, sessionData);
        this.apiFactory = new CacheKeyGenerator(provider, session);
        apiRetryTracker = -1;
    }

    /**
     * Reports EXPIRED when the expired flag is set, when there is no session data, when
     * TimeUtils.isBefore is false for the data's expiry timestamp, or when the optional timestamp
     * check is on and fails for the session timestamp; otherwise ACTIVE.
     */
    public final SessionState checkSessionState() {
        log.debugLog("CmsDCommunicator is marked as Expired = " + sessionExpired, new Object[0]);
        if (!sessionExpired) {
            final SessionContext session = this.session;
            final Object[] values = new Object[0];
            final LogUtils log = session.log;
            log.beginLog("isValidSession", values);
            boolean b;
            if (session.sessionData != null) {
                if (TimeUtils.isBefore(session.sessionData.getExpiryTimestamp())) {
                    // The session timestamp is checked only when timestampCheckEnabled is true,
                    // and SessionContext sets it to false on creation.
                    b = (!session.timestampCheckEnabled || TimeUtils.isBefore(session.sessionTimestamp));
                } else {
                    log.debugLog("session expired");
                    log.endLog("isValidSession");
                    b = false;
                }
            } else {
                log.debugLog("mSessionData = null");
                log.endLog("isValidSession");
                b = false;
            }
            return b ? SessionState.ACTIVE : SessionState.EXPIRED;
        }
        return SessionState.EXPIRED;
    }

    /**
     * Stores the outcome and sends a notify-result call before anything reaches the manager. b
     * picks SUCCESS or ERROR, and the response's card id, error code and error message are copied
     * into the notify request. The notify call's own success or failure then decides, through
     * handleOperationSuccess or handleOperationFailure, how pendingResult is reported.
     */
    public final void handleProvisionResponse(final ApiResponseEnvelope apiResponseEnvelope, final boolean b) {
        final Object[] values = new Object[0];
        log.beginLog("handleProvisionApiResponse", values);
        pendingResult = apiResponseEnvelope;
        if (b) {
            resultStatus = ResultStatus.SUCCESS;
        } else {
            resultStatus = ResultStatus.ERROR;
        }
        final NotifyProvisionRequest provisionReceiveResult = new NotifyProvisionRequest(((ApiResponse) apiResponseEnvelope.apiResponse).cardId, resultStatus.toString(), ((ApiResponse) apiResponseEnvelope.apiResponse).errorCode, ((ApiResponse) apiResponseEnvelope.apiResponse).errorMessage);
        RemoteMessage2 m;
        // Any api name other than PROVISION, which here means RE_PROVISION, gets the re-provision
        // notify call.
        if (apiResponseEnvelope.apiName == ApiName.PROVISION) {
            m = new RemoteMessage2(ApiName.NOTIFY_PROVISION_RESULT, provisionReceiveResult);
            log.debugLog("Notifying CMS-D about provision " + resultStatus.toString() + " status");
        } else {
            m = new RemoteMessage2(ApiName.NOTIFY_RE_PROVISION_RESULT, provisionReceiveResult);
            log.debugLog("Notifying CMS-D about re-provision " + resultStatus.toString() + " status");
        }
        log.debugLog("Notify provision result message =" + m.toString());
        // createApi replaces currentRequest and currentApi with the notify call, so later retries
        // apply to it and not to the provision call.
        createApi(m);
        log.endLog("handleProvisionApiResponse");
    }

    /**
     * A delayInMilliSeconds of -1 means the delay is taken from the configured retry intervals;
     * any other value is used as given.
     */
    public final void handleOperationFailure(final ApiResponseEnvelope apiResponseEnvelope, int delayInMilliSeconds) {
        log.debugLog("http retry interval= " + delayInMilliSeconds, new Object[0]);
        final LogUtils log = this.log;
        log.beginLog("operationFailed");
        // Stops the thread that ran the failed attempt before a retry may start another one.
        if (retryThread != null && retryThread.isAlive()) {
            retryThread.quitSafely();
            retryThread = null;
        }
        final Exception exception = (Exception) apiResponseEnvelope.exception;
        final ResponseHost responseListener = this.responseListener;
        final ApiName apiName = apiResponseEnvelope.apiName;
        if (exception != null && exception instanceof LormeLorException) {
            final LormeLorException exception2 = (LormeLorException) exception;
            final String errorCode = exception2.getErrorCode();
            // Retries go on only while apiRetryTracker stays below the configured count. With a
            // count of 3 and intervals {2, 4, 8}, three failures take the tracker to 0, 1 and 2
            // and retry after 2000, 4000 and 8000 ms; a fourth failure takes it to 3 and ends
            // retrying.
            if (errorCode.equals("RETRY_APPLICABLE")) {
                ++apiRetryTracker;
                final LormeLorServices provider = this.serviceDependencies;
                log.debugLog("isRetryAttemptAvailable retrycount= " + provider.retryParameters.getRetryCount());
                log.debugLog("isRetryAttemptAvailable apiRetryTracker =" + apiRetryTracker);
                final CommunicationRetryParametersProvider retryParameters = provider.retryParameters;
                if (apiRetryTracker < retryParameters.getRetryCount()) {
                    if (delayInMilliSeconds == -1) {
                        retryParameters.getRetryCount();
                        // Intervals are in seconds and indexed by the tracker, which runs from 0
                        // to getRetryCount() - 1, so the array needs at least that many entries.
                        delayInMilliSeconds = 1000 * retryParameters.getRetryIntervals()[this.apiRetryTracker];
                    }
                    log.debugLog("apiRetryTracker= " + apiRetryTracker);
                    log.debugLog("Retry time interval delayInMilliSeconds= " + delayInMilliSeconds);
                    // A session request is created anew, any other API is executed again
                    if (currentRequest.api == ApiName.REQUEST_SESSION) {
                        // A session request gets a new API object built from currentRequest. The
                        // task runs on its own thread and quits that thread's looper before
                        // rebuilding the request.
                        retryThread = new HandlerThread("LormeLorHandlerThread");
                        retryThread.start();
                        new Handler(retryThread.getLooper()).postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                Looper.myLooper().quitSafely();
                                createApi(currentRequest);
                            }
                        }, (long) delayInMilliSeconds);
                    } else {
                        // Every other call re-runs the same API object after the delay.
                        executeApiDelayed(currentApi, delayInMilliSeconds);
                        currentApi.getRequestId();
                    }
                } else {
                    // Retries are used up, so the state is reset and the next createApi starts
                    // counting from zero.
                    apiRetryTracker = -1;
                    currentApi = null;
                    currentRequest = null;
                    // The failure is reported as CANCELED. A failed notify call reports the held
                    // provision result instead of itself, and a failed provision still goes
                    // through its notify call with ERROR.
                    switch (apiName) {
                        default: {
                            apiState = ApiState.IDLE;
                            final ApiResponse apiResponse = (ApiResponse) apiResponseEnvelope.apiResponse;
                            apiResponse.errorCode = "CANCELED";
                            apiResponse.errorMessage = "API execution has been cancelled.";
                            ((LormeLorManager) responseListener).operationFailed(apiResponseEnvelope);
                            break;
                        }
                        case NOTIFY_RE_PROVISION_RESULT:
                        case NOTIFY_PROVISION_RESULT: {
                            apiState = ApiState.IDLE;
                            final LormeLorManager lormeLorManager2 = (LormeLorManager) this.responseListener;
                            final ApiResponseEnvelope pendingResult2 = this.pendingResult;
                            final ApiResponse apiResponse3 = (ApiResponse) pendingResult2.apiResponse;
                            apiResponse3.errorCode = "CANCELED";
                            apiResponse3.errorMessage = "API execution has been cancelled.";
                            lormeLorManager2.operationFailed(pendingResult2);
                            break;
                        }
                        case PROVISION:
                        case RE_PROVISION: {
                            handleProvisionResponse(apiResponseEnvelope, false);
                            break;
                        }
                    }
                }
                return;
            }
            // A session expiry ends the call without a retry and is reported to the manager once.
            // sessionExpired then makes checkSessionState return EXPIRED.
            if (errorCode.equals("SESSION_EXPIRED")) {
                apiState = ApiState.IDLE;
                final RemoteMessage2 currentRequest = this.currentRequest;
                final LormeLorManager lormeLorManager3 = (LormeLorManager) responseListener;
                final LogUtils managerLog = lormeLorManager3.log;
                managerLog.beginLog("sessionExpired", new Object[0]);
                managerLog.debugLog("Session expired event received for " + currentRequest.api);
                managerLog.debugLog("Inputs for API : \n " + currentRequest.toString());
                managerLog.debugLog("Response for SDK :\n " + apiResponseEnvelope.toString());
                McbpLoggerInstance.getInstance()
                        .d("Sending failure event for the failed api since the queue is already full");
                lormeLorManager3.operationFailed(apiResponseEnvelope);
                managerLog.endLog("sessionExpired");
                this.apiRetryTracker = -1;
                this.currentApi = null;
                this.sessionExpired = true;
                return;
            }
        }
        // Any other failure is not retried and keeps its own error code, including a null
        // exception or one that is not a LormeLorException. The notify and provision cases below
        // are handled apart.
        apiRetryTracker = -1;
        switch (apiName) {
            default: {
                apiState = ApiState.IDLE;
                ((LormeLorManager) responseListener).operationFailed(apiResponseEnvelope);
                break;
            }
            // A failed notify call reports the held provision result as failed, whatever
            // resultStatus was.
            case NOTIFY_RE_PROVISION_RESULT:
            case NOTIFY_PROVISION_RESULT: {
                apiState = ApiState.IDLE;
                final LormeLorManager lormeLorManager4 = (LormeLorManager) this.responseListener;
                final ApiResponseEnvelope pendingResult3 = this.pendingResult;
                lormeLorManager4.operationFailed(pendingResult3);
                break;
            }
            // A provision failure is still passed through the notify call, with ERROR.
            case PROVISION:
            case RE_PROVISION: {
                handleProvisionResponse(apiResponseEnvelope, false);
                break;
            }
        }
        log.endLog("operationFailed");
    }

    /**
     * Forwards start events to the manager's event listener only for CHANGE_MOBILE_PIN,
     * CHANGE_WALLET_PIN and RE_PROVISION; other api names are only logged. The pin cases read the
     * response as a ReplenishResponse for its task id, and the mobile pin case also passes its
     * card id.
     */
    public final void notifyOperationStarted(final ApiResponseEnvelope apiResponseEnvelope) {
        final LormeLorManager lormeLorManager = (LormeLorManager) this.responseListener;
        final Object[] values = new Object[0];
        final LogUtils log = lormeLorManager.log;
        log.beginLog("operationStarted", values);
        final Object apiName = apiResponseEnvelope.apiName;
        log.debugLog("API Name = " + (ApiName) apiName);
        switch ((ApiName) apiName) {
            case CHANGE_MOBILE_PIN: {
                final ReplenishResponse replenishResponse = (ReplenishResponse) apiResponseEnvelope.apiResponse;
                lormeLorManager.sdkConfig.eventListener.onChangeCardMobilePinStarted(replenishResponse.cardId, replenishResponse.taskId);
                break;
            }
            case CHANGE_WALLET_PIN: {
                lormeLorManager.sdkConfig.eventListener.onChangeWalletMobilePinStarted(((ReplenishResponse) apiResponseEnvelope.apiResponse).taskId);
                break;
            }
            case RE_PROVISION:
                lormeLorManager.sdkConfig.eventListener.onReProvisionStarted(((ApiResponse) apiResponseEnvelope.apiResponse).cardId);
                break;
            default:
                break;
        }
        log.endLog("operationStarted");
    }

    /**
     * Ends the current call and routes its result. Plain calls go straight to the manager, and a
     * provision or re-provision starts its notify call. A finished notify call releases
     * pendingResult as a success or failure according to resultStatus.
     */
    public final void handleOperationSuccess(final ApiResponseEnvelope apiResponseEnvelope) {
        if (retryThread != null && retryThread.isAlive()) {
            retryThread.quitSafely();
            retryThread = null;
        }
        apiRetryTracker = -1;
        currentApi = null;
        switch (apiResponseEnvelope.apiName) {
            default: {
                apiState = ApiState.IDLE;
                ((LormeLorManager) this.responseListener).operationSucceeded(apiResponseEnvelope);
                break;
            }
            case NOTIFY_RE_PROVISION_RESULT:
            case NOTIFY_PROVISION_RESULT: {
                apiState = ApiState.IDLE;
                // A successful notify call does not make the provision succeed; the resultStatus
                // set in handleProvisionResponse decides.
                switch (resultStatus) {
                    case SUCCESS: {
                        final LormeLorManager lormeLorManager = (LormeLorManager) this.responseListener;
                        final ApiResponseEnvelope pendingResult = this.pendingResult;
                        lormeLorManager.operationSucceeded(pendingResult);
                        break;
                    }
                    case ERROR: {
                        final LormeLorManager lormeLorManager2 = (LormeLorManager) this.responseListener;
                        final ApiResponseEnvelope pendingResult2 = this.pendingResult;
                        lormeLorManager2.operationFailed(pendingResult2);
                        break;
                    }
                }
                // Both are cleared once the held result has been reported.
                resultStatus = null;
                pendingResult = null;
                break;
            }
            case PROVISION:
            case RE_PROVISION: {
                this.handleProvisionResponse(apiResponseEnvelope, true);
                break;
            }
        }
    }

    /**
     * Records the request and builds the matching API through apiFactory with a new id. It then
     * marks the communicator BUSY, posts the API with no delay and returns that API's request id.
     * An api name without a case changes only currentRequest and returns null.
     */
    public final String createApi(final RemoteMessage2 currentRequest) {
        this.currentRequest = currentRequest;
        final Object[] values = new Object[0];
        final LogUtils log = this.log;
        log.beginLog("createApi", values);
        log.debugLog("Api :" + currentRequest.api);
        final ApiName api = currentRequest.api;
        final CacheKeyGenerator apiFactory = this.apiFactory;
        final TokenRequest request = currentRequest.request;
        LormeLorApi lormeLorApi;
        switch (api) {
            case PROVISION: {
                final ProvisionRequest provisionRequest = (ProvisionRequest) request;
                lormeLorApi = new ProvisionApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), provisionRequest, this);
                break;
            }
            case RE_PROVISION: {
                final ProvisionRequest provisionRequest = (ProvisionRequest) request;
                lormeLorApi = new ReProvisionApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), provisionRequest, this);
                break;
            }
            case NOTIFY_PROVISION_RESULT: {
                final NotifyProvisionRequest notifyProvisionRequest = (NotifyProvisionRequest) request;
                lormeLorApi = new NotifyProvisionApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), notifyProvisionRequest, this);
                break;
            }
            case NOTIFY_RE_PROVISION_RESULT: {
                final NotifyProvisionRequest notifyProvisionRequest = (NotifyProvisionRequest) request;
                lormeLorApi = new NotifyProvisionApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), notifyProvisionRequest, this);
                break;
            }
            // The session request sends an empty TokenRequest through DeleteCardSessionApi with
            // final argument 1; DELETE uses the same class with 0 and its own request.
            case REQUEST_SESSION: {
                final TokenRequest emptyRequest = new TokenRequest();
                lormeLorApi = new DeleteCardSessionApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), emptyRequest, this, 1);
                break;
            }
            case REPLENISH: {
                final ReplenishRequest replenishRequest = (ReplenishRequest) request;
                lormeLorApi = new ReplenishApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), replenishRequest, this);
                break;
            }
            // Both set-pin names build the same SystemHealthPinApi with final argument 1;
            // GET_SYSTEM_HEALTH uses that class with 0 and an empty request.
            case SET_MOBILE_PIN:
            case SET_WALLET_PIN: {
                final SetMobilePinRequest setMobilePinRequest = (SetMobilePinRequest) request;
                lormeLorApi = new SystemHealthPinApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), setMobilePinRequest, this, 1);
                break;
            }
            case CHANGE_MOBILE_PIN:
            case CHANGE_WALLET_PIN: {
                final ChangeMobilePinRequest changeMobilePinRequest = (ChangeMobilePinRequest) request;
                lormeLorApi = new ChangeMobilePinApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), changeMobilePinRequest, this);
                break;
            }
            case DELETE: {
                final DeleteCardRequest deleteCardRequest = (DeleteCardRequest) request;
                lormeLorApi = new DeleteCardSessionApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), deleteCardRequest, this, 0);
                break;
            }
            case GET_TASK_STATUS: {
                final GetTaskStatusRequest getTaskStatusRequest = (GetTaskStatusRequest) request;
                lormeLorApi = new GetTaskStatusApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), getTaskStatusRequest, this);
                break;
            }
            case GET_SYSTEM_HEALTH: {
                final TokenRequest emptyRequest = new TokenRequest();
                lormeLorApi = new SystemHealthPinApi((LormeLorServices) apiFactory.getFirst(), (SessionContext) apiFactory.getSecond(), apiFactory.generateId(), emptyRequest, this, 0);
                break;
            }
            default: {
                lormeLorApi = null;
                break;
            }
        }
        if (lormeLorApi != null) {
            log.debugLog(
                    "Created " + api + " using API factory");
        }
        log.endLog(
                "createApi");
        // State changes only when an API was built, so an unknown name keeps the previous
        // currentApi and apiState.
        if (lormeLorApi != null) {
            this.currentApi = lormeLorApi;
            apiState = ApiState.BUSY;
            executeApiDelayed(lormeLorApi, 0);
            return lormeLorApi.getRequestId();
        }
        return null;
    }

    /**
     * A null argument is ignored and the current session is kept. A new SessionContext starts with
     * its counters at zero and the timestamp check off, and apiFactory receives it for APIs
     * created afterwards.
     */
    public final void setSessionData(final CmsDSessionData sessionData) {
        final Object[] values = new Object[0];
        final LogUtils log = this.log;
        log.beginLog("setSessionData", values);
        if (sessionData != null) {
            log.debugLog("Session data is not null. Replacing the current session data with new one");
            this.sessionData = sessionData;
            session = new SessionContext(baseUrl, sessionData);
            apiFactory.setSecond(session);
        }
        log.endLog("setSessionData");
    }

    /**
     * Each call starts a new HandlerThread and overwrites retryThread, then calls the API's
     * execute on that thread after n milliseconds.
     */
    public final void executeApiDelayed(final LormeLorApi api, final int n) {
        retryThread = new HandlerThread("LormeLorHandlerThread");
        retryThread.start();
        new Handler(retryThread.getLooper()).postDelayed(new ApiExecutor(api), (long) n);
    }

    public enum ApiState {
        BUSY,
        IDLE
    }

    public enum SessionState {
        ACTIVE,
        EXPIRED
    }

    /**
     * Runnable that calls execute on the given API on whatever thread the handler posts it to.
     */
    private final class ApiExecutor implements Runnable {
        private final LormeLorApi api;

        public ApiExecutor(final LormeLorApi api) {
            this.api = api;
        }

        @Override
        public final void run() {
            this.api.execute();
        }
    }
}
