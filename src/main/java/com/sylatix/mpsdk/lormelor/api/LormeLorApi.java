package com.sylatix.mpsdk.lormelor.api;

import android.util.Base64;

import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import com.sylatix.mpsdk.componentinterface.crypto.keys.TransportKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.http.HttpResponse;
import com.sylatix.mpsdk.componentinterface.lormelor.LormeLorException;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiRequest;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponse;
import com.sylatix.mpsdk.lormelor.api.json.CmsDApiResponseEncrypted;
import com.sylatix.mpsdk.lormelor.api.json.CmsDSessionData;
import com.sylatix.mpsdk.utils.TimeUtils;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import remote.management.request.TokenRequest;
import lormelor.LormeLorServices;
import lormelor.communicator.ApiResponseCallback;
import lormelor.communicator.SessionContext;

/**
 * The Class LormeLorApi.
 */
public abstract class LormeLorApi {
    /** The m log utils. */
    protected final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT |");
    /** The m dependency. */
    protected LormeLorServices mDependency;

    /** The execution context. */
    private SessionContext executionContext;

    /** The response handler. */
    protected ApiResponseCallback responseHandler;
    /** The request id. */
    protected String requestId;
    /** The input. */
    protected TokenRequest input;
    /** The url end point. */
    protected String urlEndPoint;
    /** The request headers. */
    protected HashMap<String, String> requestHeaders;

    /** The m current retry interval. */
    private int mCurrentRetryInterval;

    /** The Constant MPA_UNKNOWN_COUNTER. */
    protected static final int MPA_UNKNOWN_COUNTER = -1;

    /** The Constant COUNTER_MISMATCH. */
    protected static final String COUNTER_MISMATCH = "COUNTER_MISMATCH";

    /**
     * Instantiates a new remote management api.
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
    public LormeLorApi(final LormeLorServices hub,
            final SessionContext context,
            final String requestId,
            final TokenRequest request,
            final ApiResponseCallback apiResponseHandler) {
        // Injected interfaces
        this.mDependency = hub;
        this.executionContext = context;
        this.requestId = requestId;
        this.input = request;
        this.responseHandler = apiResponseHandler;

        // Subclasses append their operation name, so this prefix must end with "/".
        urlEndPoint = context.baseUrl + "/" + "paymentapp/1/0/";

        requestHeaders = new HashMap<String, String>();
        requestHeaders.put("Content-Type", "application/json");
        requestHeaders.put("Accept", "application/json");
    }

    /**
     * Creates the api request.
     *
     * @return the request
     */
    public abstract CmsDApiRequest createApiRequest() throws GeneralSecurityException;

    /**
     * Deserialize response.
     *
     * @param responseBytes
     *            the response bytes
     * @return CmsDApiResponseEncrypted
     */
    public abstract CmsDApiResponseEncrypted deserializeResponse(final byte[] responseBytes);

    /**
     * Execute.
     */
    public abstract void execute();

    /**
     * Gets the cms to mpa counter.
     *
     * @param counter
     *            the counter bytes
     * @return the cms to mpa counter
     */
    private int getCmsToMpaCounter(final byte[] counter) {
        // Reads the bytes as one unsigned big-endian number, e.g. {0x00, 0x01, 0x0A} gives
        // "00010a", which is 266. Three bytes top out at 16777215, which fits in an int.
        return Integer.parseInt(ByteArray.of(counter).toHexString(), 16);
    }

    /**
     * Retrieve the retry interval from the HTTP response.
     *
     * @param response
     *            the response
     * @return retry after value in milliseconds
     */
    private int getRetryInterval(final HttpResponse response) {
        mLogUtils.beginLog("getRetryInterval");
        // -1 means the response gave no usable retry-after value.
        int retryInterval = -1;
        // A retry interval is taken only from a 503 with a non-zero retry-after value.
        if (response.getResponseCode() == 503
                && response.getRetryAfterValue() != 0) {
            // Retry-after is in seconds and the result in milliseconds, e.g. 5 gives 5000.
            retryInterval = response.getRetryAfterValue() * 1000;
            mLogUtils.debugLog("retry interval= " + retryInterval);
            mLogUtils.endLog("getRetryInterval");
        }
        return retryInterval;
    }

    /**
     * Increase mpa to cms request counter.
     *
     * @return the int
     */
    private int increaseMpaToCmsDRequestCounter() {
        mLogUtils.beginLog("increaseMpaToCmsDRequestCounter");
        // The counter is raised before use, so each request carries a value one higher than the
        // last. It is raised even if the later encryption fails.
        executionContext.mpaToCmsCounter++;
        executionContext.log.debugLog(
                "MPA to CMS counter Increased to: " + executionContext.mpaToCmsCounter);
        mLogUtils.endLog("increaseMpaToCmsDRequestCounter");
        executionContext.log.debugLog(
                "MPA to CMS Counter is currently: " + executionContext.mpaToCmsCounter);
        return executionContext.mpaToCmsCounter;
    }

    /**
     * Validates CMS response counter against the local counter.
     *
     * @param requestCounter
     *            request counter received in the response
     * @throws LormeLorException
     *             the remote management
     */
    private void validateCmsToMpaCounter(final int requestCounter) throws LormeLorException {
        mLogUtils.beginLog("validateCmsToMpaCounter");
        executionContext.log.debugLog(
                "CMS to MPA Counter is currently: " + executionContext.cmsToMpaCounter);
        final int localCmsToMpaCounter = executionContext.cmsToMpaCounter;
        mLogUtils.debugLog("CMS To MPA local Counter= " + localCmsToMpaCounter);
        // The server counter must strictly increase. For example, with a local value of 5, a
        // response carrying 5 or less is rejected and 6 is accepted.
        if (localCmsToMpaCounter >= requestCounter) {
            throw new LormeLorException("CMS to MPA Counter mismatch.", COUNTER_MISMATCH);
        }
        mLogUtils.endLog("validateCmsToMpaCounter");
    }

    /**
     * Builds the cms d request.
     *
     * @param cmsDApiRequestEncrypted
     *            the cms d api request encrypted
     * @return the cms d api request
     * @throws GeneralSecurityException
     *             throws GeneralSecurityException
     */
    public CmsDApiRequest buildCmsDRequest(final String cmsDApiRequestEncrypted) throws GeneralSecurityException {
        mLogUtils.beginLog("buildCmsDRequest");
        final CmsDSessionData sessionData = executionContext.sessionData;
        // The authentication code covers the session data and the mobile key set id bytes.
        final byte[] authenticationCode = mDependency.crypto.calculateAuthenticationCode(sessionData,
                sessionData.getMobileKeysetId().getBytes(), mDependency.walletIdentificationData);
        mLogUtils.debugLog("Authentication Code =" + Utils.fromByteArrayToHexString(authenticationCode));
        // On first use the session gets its expiry timestamp
        executionContext.log.beginLog("markSessionAsUsed");
        // The expiry is set only on the first request built in a session. Later requests never
        // extend it.
        if (!executionContext.timestampCheckEnabled) {
            executionContext.log.beginLog("setUsedExpiryTimestamp");
            // Expiry is counted from when the request is built, not when it is sent. For example,
            // validForSeconds 300 gives five minutes from now.
            final long expiryTime = new Date().getTime() + executionContext.sessionData.getValidForSeconds() * 1000;
            executionContext.sessionTimestamp = TimeUtils.getFormattedDate(new Date(expiryTime));
            executionContext.log.debugLog("Session used for the first time. expires in "
                    + executionContext.sessionTimestamp + "milis");
            executionContext.log.endLog("setUsedExpiryTimestamp");
            executionContext.timestampCheckEnabled = true;
            executionContext.log.debugLog("isUsed= true");
        }
        executionContext.log.endLog("markSessionAsUsed");
        final CmsDApiRequest request = new CmsDApiRequest(sessionData.getMobileKeysetId(),
                authenticationCode,
                cmsDApiRequestEncrypted);
        mLogUtils.endLog("buildCmsDRequest");
        return request;
    }

    /**
     * Decrypt response.
     *
     * @param content
     *            the content
     * @return the byte[]
     * @throws LormeLorException
     *             the remote management
     * @throws GeneralSecurityException
     *             throws GeneralSecurityException
     */
    public byte[] decryptResponse(final byte[] content) throws LormeLorException, GeneralSecurityException {
        mLogUtils.beginLog("decryptResponse");
        // The outer envelope is checked first. A server error there is rethrown with the server's
        // code and description before any counter or key is touched.
        final CmsDApiResponse cmsDApiResponse = CmsDApiResponse.valueOf(content);
        if (!cmsDApiResponse.isSuccess()) {
            mLogUtils.debugLog("decryptResponse failed; Error_Code: %s; Error_Description: %s",
                    cmsDApiResponse.getErrorCode(),
                    cmsDApiResponse.getErrorDescription());
            throw new LormeLorException(cmsDApiResponse.getErrorDescription(),
                    cmsDApiResponse.getErrorCode());
        }
        final byte[] encryptedDataByteArray = Utils
                .decodeBase64(cmsDApiResponse.getEncryptedData().getBytes(Charset.defaultCharset()));
        // The first three bytes hold the CMS to MPA counter
        final int cmsToMpaCounter = getCmsToMpaCounter(Arrays.copyOfRange(encryptedDataByteArray, 0, 3));
        mLogUtils.debugLog("cmsToMpaCounter " + cmsToMpaCounter);
        validateCmsToMpaCounter(cmsToMpaCounter);
        // The counter is stored only after validation passes, but before decryption, so a response
        // whose decryption then fails still advances it.
        executionContext.cmsToMpaCounter = cmsToMpaCounter;
        executionContext.log.debugLog("CMS to MPA Counter set to: " + executionContext.cmsToMpaCounter);
        final CommunicationParametersProvider communicationParametersProvider = mDependency.communicationParameters;
        if (!communicationParametersProvider.hasCommunicationParameters()) {
            throw new GeneralSecurityException("Communication parameters are missing SDK_CRYPTOGRAPHY_ERROR");
        }
        // decrypt
        final RMKekEncryptedMobileKeys theMobileKeys = communicationParametersProvider.getEncryptedMobileKeys();
        // The whole decoded buffer, counter bytes included, is passed for decryption.
        final byte[] decryptedRemoteServiceResponse = mDependency.crypto.decryptRemoteServiceResponse(
                theMobileKeys
                        .getEncryptedTransportKey(),
                theMobileKeys.getEncryptedMacKey(),
                new TransportKeyEncryptedData(encryptedDataByteArray),
                executionContext.sessionData);
        mLogUtils.endLog("decryptResponse");

        return decryptedRemoteServiceResponse;
    }

    /**
     * Encrypt and base64 encode request.
     *
     * @param payload
     *            the payload
     * @param theMobileKey
     *            the the mobile key
     * @param retryTracker
     *            the retry tracker
     * @return the string
     * @throws GeneralSecurityException
     *             throws GeneralSecurityException
     */
    public String encryptAndBase64EncodeRequest(final String payload, final RMKekEncryptedMobileKeys theMobileKey,
            final int retryTracker,
            final SessionContext context) throws GeneralSecurityException {
        TransportKeyEncryptedData transportKeyEncryptedData;
        mLogUtils.beginLog("encryptAndBase64EncodeRequest");
        // getBytes uses the platform default charset.
        final byte[] bytesToEncrypt = payload.getBytes();
        final LormeLorCrypto crypto = mDependency.crypto;
        transportKeyEncryptedData = crypto.buildRemoteServiceRequest(theMobileKey.getEncryptedTransportKey(),
                theMobileKey.getEncryptedMacKey(), bytesToEncrypt, mDependency.walletIdentificationData,
                context.sessionData, retryTracker);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON field.
        final String cmsDApiRequest = Base64.encodeToString(transportKeyEncryptedData.getEncryptedData(),
                Base64.NO_WRAP);
        mLogUtils.endLog("encryptAndBase64EncodeRequest");
        return cmsDApiRequest;
    }

    /**
     * Encrypt request.
     *
     * @param payload
     *            the payload
     * @return the string
     * @throws GeneralSecurityException
     *             throws GeneralSecurityException
     */
    public String encryptRequest(final String payload) throws GeneralSecurityException {
        mLogUtils.beginLog("encryptRequest");
        final CommunicationParametersProvider communicationParametersProvider = mDependency.communicationParameters;
        if (!communicationParametersProvider.hasCommunicationParameters()) {
            throw new GeneralSecurityException("Communication parameters are missing SDK_CRYPTOGRAPHY_ERROR");
        }
        // The raised MPA to CMS counter goes into encryption as the retry tracker.
        final String result = encryptAndBase64EncodeRequest(payload,
                communicationParametersProvider.getEncryptedMobileKeys(),
                increaseMpaToCmsDRequestCounter(),
                executionContext);
        mLogUtils.endLog("encryptRequest");
        return result;
    }

    /**
     * Generate a UUID.
     *
     * @return String
     */
    public String generateTaskId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Gets the current retry interval.
     *
     * @return the current retry interval
     */
    public int getCurrentRetryInterval() {
        return mCurrentRetryInterval;
    }

    /**
     * Gets the request id.
     *
     * @return the request id
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * Manage unsuccessful response.
     *
     * @param response
     *            the response
     * @throws LormeLorException
     *             the remote management
     */
    public void handleFailedResponse(final HttpResponse response) throws LormeLorException {
        // 401 is checked first, so it is never treated as retryable.
        if (isSessionExpired(response.getResponseCode())) {
            mLogUtils.debugLog("The session has expired while executing api");
            throw new LormeLorException("The session has expired at CMS-D",
                    "SESSION_EXPIRED");
        } else if (isResponseCodeValidForRetry(response.getResponseCode())) {
            mLogUtils.debugLog(
                    "The response code" + response.getResponseCode() + " is applicable for retry");
            // The retry interval is updated only on this path. Otherwise it keeps its previous
            // value.
            mCurrentRetryInterval = getRetryInterval(response);
            throw new LormeLorException("The failed api is applicable for retry",
                    "RETRY_APPLICABLE");
        } else {
            // Every other status, including redirects other than 302 and other 4xx codes, cancels
            // the operation.
            throw new LormeLorException("API execution has been cancelled.", "CANCELED");
        }
    }

    /**
     * Checks if is empty response.
     *
     * @param httpResponse
     *            the http response
     * @return true, if is empty response
     */
    public boolean isEmptyResponse(final HttpResponse httpResponse) {
        // HTTP status code 200: message body may be empty, but response is considered
        // valid
        return httpResponse.getResponseCode() != 200
                && (httpResponse.getContent() == null || httpResponse.getContent().length <= 0);
    }

    /**
     * Checks if is response code valid for retry.
     *
     * @param responseCode
     *            the response code
     * @return true, if is response code valid for retry
     */
    public boolean isResponseCodeValidForRetry(final int responseCode) {
        // 1107 is not an HTTP status. It is matched here as a retryable code.
        return responseCode == 302 || responseCode == 500
                || responseCode == 408
                || responseCode == 504
                || responseCode == 503
                || responseCode == 1107;
    }

    /**
     * Checks if is session expired.
     *
     * @param responseCode
     *            the response code
     * @return true, if is session expired
     */
    public boolean isSessionExpired(final int responseCode) {
        return responseCode == 401;
    }

    /**
     * Checks if is success response.
     *
     * @param httpResponse
     *            the http response
     * @return true, if is success response
     */
    public boolean isSuccessResponse(final HttpResponse httpResponse) {
        // Only 200 and 204 count as success. Other 2xx codes go to handleFailedResponse and end as
        // CANCELED.
        return httpResponse.getResponseCode() == 200
                || httpResponse.getResponseCode() == 204;
    }

}
