// Stand-in for Google Pay's TapAndPayClient (not served): Google Pay is not on this device, so
// every query fails with TAP_AND_PAY_UNAVAILABLE (15009) and the wallet screens are never opened.
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;

import java.util.List;

/**
 * Every query here gives a failed task with status 15009. The methods that would open a wallet
 * screen do nothing, so no activity result ever comes back for their request codes.
 */
public class TapAndPayClient {
    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(15009, "TAP_AND_PAY_UNAVAILABLE")));
    }

    public Task<String> getActiveWalletId() {
        return unavailable();
    }

    public Task<String> getStableHardwareId() {
        return unavailable();
    }

    public Task<List<TokenInfo>> listTokens() {
        return unavailable();
    }

    public void createWallet(Activity activity, int requestCode) {
    }

    public void tokenize(Activity activity, String tokenReferenceId, int tokenServiceProvider, String displayName, int network, int requestCode) {
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    }

    public void selectToken(Activity activity, String tokenReferenceId, int tokenServiceProvider, int requestCode) {
    }
}
