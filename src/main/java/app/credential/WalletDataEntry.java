/*
 * Holds a wallet-data byte array and its version string and hands them out through the WalletData
 * getters, returning the same array reference it was constructed with.
 */
package app.credential;

import com.sylatix.mpsdk.componentinterface.database.WalletData;

public final class WalletDataEntry implements WalletData {

    public final byte[] walletData;
    public final String walletDataVersion;

    public WalletDataEntry(String walletDataVersion, byte[] walletData) {
        this.walletDataVersion = walletDataVersion;
        this.walletData = walletData;
    }

    @Override
    public final byte[] getData() {
        return walletData;
    }

    @Override
    public final String getVersion() {
        return walletDataVersion;
    }
}
