/*
 * Holds one remote management session: its base URL, its session data, an optional timestamp check
 * that starts off, and two message counters that start at zero.
 */
package lormelor.communicator;

import com.sylatix.mpsdk.lormelor.api.json.CmsDSessionData;
import com.sylatix.mpsdk.utils.log.LogUtils;

public final class SessionContext {
    public final LogUtils log;
    public String sessionTimestamp;
    /**
     * When true, checkSessionState also requires TimeUtils.isBefore to pass for sessionTimestamp.
     */
    public boolean timestampCheckEnabled;
    public final String baseUrl;
    public final CmsDSessionData sessionData;
    public int mpaToCmsCounter;
    public int cmsToMpaCounter;

    public SessionContext(final String baseUrl, final CmsDSessionData sessionData) {
        this.timestampCheckEnabled = false;
        this.log = LogUtils.getInstance("REMOTE MANAGEMENT |");

        // Addresses without a scheme default to https
        if (baseUrl.startsWith("http://") || baseUrl.startsWith("https://")) {
            this.baseUrl = baseUrl;
        } else {
            this.baseUrl = "https://" + baseUrl;
        }
        this.sessionData = sessionData;
        this.mpaToCmsCounter = 0;
        cmsToMpaCounter = 0;
    }

}
