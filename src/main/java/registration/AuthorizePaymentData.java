package registration;

import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulDataManager;

/**
 * The wallet's identification data for the MCBP library, kept by WulDataManager: payment app
 * instance and provider ids, and the device fingerprint, which a key rollover re-encrypts.
 */
public final class AuthorizePaymentData implements WalletIdentificationDataProvider {

    @Override
    public byte[] getPaymentAppInstanceId() {
        return WulDataManager.getInstance().getPaymentInstanceId();
    }

    @Override
    public byte[] getPaymentAppProviderId() {
        return WulDataManager.getInstance().getPaymentProviderId();
    }

    @Override
    public WalletDekEncryptedData getEncryptedDeviceFingerPrint() {
        return WulDataManager.getInstance().getEncryptedDeviceFingerPrint();
    }

    @Override
    public void onKeyRollover(WalletDekEncryptedData deviceFingerPrint) {
        WulDataManager.getInstance().setEncryptedDeviceFingerprint(deviceFingerPrint);
    }
}
