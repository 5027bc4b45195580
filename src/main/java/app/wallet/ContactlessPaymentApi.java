/*
 * Contactless payment operations: token renewal, starting a payment from a received Intent, and
 * authorizing or cancelling a transaction. Only two of the methods take listeners.
 */
package app.wallet;

import android.content.Intent;

import com.galnobex.mpsdk.api.io.NfcListener;
import com.galnobex.mpsdk.api.io.NfcTapListener;

public interface ContactlessPaymentApi {

    void renewTokens();

    void startContactlessPayment(Intent receivedIntent, NfcTapListener nfcTapListener);

    void cancelAuthorizedTransaction();

    void authorizeTransaction(String keyVaultCardId, NfcListener nfcListener);
}
